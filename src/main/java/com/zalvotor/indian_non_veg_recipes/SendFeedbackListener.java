/*
 * Each click reads the message from Feedback's text field. An empty message gets a toast and the
 * click stops there. Otherwise it builds a SENDTO mailto intent whose subject is the app name plus
 * " feedback".
 */
package com.zalvotor.indian_non_veg_recipes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Mails the feedback message to the feedback address; an empty message is not sent.
 */
public class SendFeedbackListener implements View.OnClickListener {

	Feedback feedback;

	public SendFeedbackListener(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public void onClick(View v) {
		String message = ((EditText) feedback.findViewById(R.id.message)).getText().toString();
		// Only a zero-length string is rejected; a message made only of spaces is still sent.
		if (message.isEmpty()) {
			Toast.makeText(feedback, "Please write a message first", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedback.getString(R.string.feedback_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, feedback.getString(R.string.app_name) + " feedback");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		feedback.startActivity(intent);
	}
}
