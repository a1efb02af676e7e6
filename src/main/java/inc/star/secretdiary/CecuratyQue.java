package inc.star.secretdiary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.diary.QuestionSelectedListener;
import app.diary.SecurityAnswerClickListener;

/**
 * Security question screen. With LoginActivity.mode 0 the user picks a question and writes its
 * answer; with mode 1 (forgotten password) the stored answer must be given again.
 */
public class CecuratyQue extends Activity {

	public int selectedQuestion;
	public EditText answerInput;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cecuraty_que);
		getActionBar().setTitle("Security Question");

		prefs = getSharedPreferences("localPreferences", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		Spinner questions = (Spinner) findViewById(R.id.spinnerQuestion);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.security_questions, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		questions.setAdapter(adapter);
		questions.setOnItemSelectedListener(new QuestionSelectedListener(this));
		// In answer mode the question chosen at setup is shown
		if (LoginActivity.mode == 1) {
			questions.setSelection(prefs.getInt("question_number", 0));
		}

		answerInput = (EditText) findViewById(R.id.txtAnswer);
		Button answerButton = (Button) findViewById(R.id.btnAnswer);
		answerButton.setOnClickListener(new SecurityAnswerClickListener(this));
	}
}
