/*
 * Holds one row of the settings table as public mutable fields. The row is filled either field by
 * field after the no-argument constructor or all at once by the full constructor, and toString
 * prints every field.
 */
package app.diary;

/** This class contain of the settings table data */

public class DiarySettings 
{
	public int settingId;
	public int boot;
	public String password;
	public int fontSize;
	public int fontType;
	public int fontColor;
	public int bgTransparency;
	public int notification;
	public int notHour;
	public int notMinute;
	public int background;
	public int paper;
	public String nickname;
	public int avatar;
	
	public DiarySettings() { }
	
	/**
	 * Assigns each argument to the field of the same name. Callers must keep this parameter order,
	 * with nickname and avatar last, because the many int parameters let a swapped pair compile
	 * unnoticed.
	 */
	public DiarySettings(int settingId, int boot , String password , int fontSize ,
		int fontType , int fontColor , int bgTransparency ,
		int notification , int notHour, int notMinute,
		int background, int paper, String nickname , int avatar ) {
		this.settingId = settingId;
		this.boot = boot;
		this.password = password;
		this.fontSize = fontSize;
		this.fontType = fontType;
		this.fontColor = fontColor;
		this.bgTransparency = bgTransparency;
		this.notification = notification;
		this.notHour = notHour;
		this.notMinute = notMinute;
		this.background = background;
		this.paper = paper;
		this.nickname = nickname;
		this.avatar = avatar;
	}
	@Override
	public String toString() {
		return "Settings [id=" + settingId + ", boot=" + boot + ", fonttype=" + fontType +
		", fontsize=" + fontSize + ", fontcolor=" + fontColor + ", bgtrasparency=" +
		bgTransparency + ", notification=" + notification + ", nothour=" + notHour +
		", notmin=" + notMinute + ", background=" + background + ", paper=" + paper +
		", nickname=" + nickname + ", avatar=" + avatar + ", password=" + password + "]";
	}
	
}
