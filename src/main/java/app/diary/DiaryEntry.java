/*
 * Holds one diary entry as plain public fields and is the value passed to the database's insert
 * and update calls. The nine-argument constructor sets every field, and toString prints them all.
 */
package app.diary;

/**
 * The fields of one diary entry.
 */
public class DiaryEntry {
    public int id;
    public String date;
    public int rate;
    public String title;
    public String body;
    public int smile;
    public int category;
    public String audio;
    public String image;

    public DiaryEntry() {

    }

    /**
     * The arguments follow the field order: id, date, rate, title, body, smile, category, audio,
     * image.
     */
    public DiaryEntry(int id, String date, int rate, String title, String body,int smile,int category, String audio, String image) {

        this.id = id;
        this.date = date;
        this.rate = rate;
        this.title = title;
        this.body = body;
        this.smile=smile;
        this.category=category;
        this.audio=audio;
        this.image=image;

    }

    @Override
    public String toString() {
        return "Settings [id=" + this.id + ", date=" + this.date + ", rate=" + this.rate +", titletxt="+this.title+", bodytxt="+this.body+", smile="+this.smile+ ", category="+this.category+", audio="+this.audio+ ", image=" + this.image
                + "]";
    }
}
