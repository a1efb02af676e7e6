/*
 * Records the position of the question chosen in a spinner in the activity's selectedQuestion
 * field; the answer check treats position 0 as no choice.
 */
package app.diary;

import android.view.View;
import android.widget.AdapterView;

import inc.star.secretdiary.CecuratyQue;

public class QuestionSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CecuratyQue activity;

    public QuestionSelectedListener(CecuratyQue activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
        activity.selectedQuestion=pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

}
