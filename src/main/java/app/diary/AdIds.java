package app.diary;

public class AdIds {
	// AdMob ad unit ids
	public static String admobUnitIdFirst = "ADMOB_AD_UNIT_ID_1";
	public static String admobUnitIdSecond = "ADMOB_AD_UNIT_ID_2";
	
	// Facebook Audience Network placement ids
	public static String facebookUnitIdFirst = "FACEBOOK_PLACEMENT_ID_1";
	public static String facebookUnitIdSecond = "FACEBOOK_PLACEMENT_ID_2";
	public static String facebookUnitIdThird = "FACEBOOK_PLACEMENT_ID_3";
	
}
