/*
 * Handles the submit button of the security question screen in two modes chosen by
 * LoginActivity.mode. In mode 0 it stores the answer and question number in preferences, marks the
 * password as set and opens the diary. In any other mode it compares the typed answer with the
 * stored one and opens the password change screen on a match.
 */
package app.diary;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import inc.star.secretdiary.CecuratyQue;
import inc.star.secretdiary.ChangePwdActivity;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.LoginActivity;

public class SecurityAnswerClickListener implements View.OnClickListener {
    public final CecuratyQue activity;

    public SecurityAnswerClickListener(CecuratyQue activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        Intent diaryIntent;

        if(LoginActivity.mode==0){
            // Position 0 counts as no question chosen, so both a real choice and a non-empty
            // answer are needed before anything is saved.
            if(activity.selectedQuestion==0 || activity.answerInput.getText().toString().isEmpty()){
                Toast.makeText(activity.getApplicationContext(),"Please select a question and write an answer", Toast.LENGTH_SHORT).show();
                return;
            }else{
                // Each value is committed as soon as it is put, so values written earlier stay
                // stored even if a later write fails.
                activity.prefsEditor.putBoolean("is_password_set", true);
                activity.prefsEditor.commit();
                activity.prefsEditor.putString("answer",activity.answerInput.getText().toString());
                activity.prefsEditor.commit();
                activity.prefsEditor.putInt("question_number",activity.selectedQuestion);
                activity.prefsEditor.commit();
                diaryIntent = new Intent(activity, DiaryActivity.class);
                diaryIntent.putExtra("datekeyret", "");
                activity.startActivity(diaryIntent);
            }
        }else{
            String storedAnswer=activity.prefs.getString("answer",null);
            if(!storedAnswer.equals(activity.answerInput.getText().toString())){
                // A wrong answer returns before finish, which leaves the screen open for another
                // try.
                return;
            }
            else{
                Intent intent = new Intent(activity, ChangePwdActivity.class);
                activity.startActivity(intent);
            }
        }
        activity.finish();

    }
}
