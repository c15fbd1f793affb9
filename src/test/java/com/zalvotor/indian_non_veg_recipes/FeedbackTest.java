/*
 * Tests that the options menu leads to Feedback and to DisclaimerActivity, and that Feedback's
 * send button mails only a non-empty message.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends WithStandInServer {

	@Test
	public void menuOpensFeedbackAndDisclaimer() {
		CustomTabs screen = launch(CustomTabs.class, new Intent(app, CustomTabs.class).putExtra("cat_name", "Fish Recipes").putExtra("cat_key", "fish"));
		// Opening the menu makes Robolectric build it, so its items can be found and passed to
		// onOptionsItemSelected.
		screen.openOptionsMenu();
		Menu menu = shadowOf(screen).getOptionsMenu();

		screen.onOptionsItemSelected(menu.findItem(R.id.efeedback));
		assertEquals(Feedback.class.getName(), nextStarted().getComponent().getClassName());
		screen.onOptionsItemSelected(menu.findItem(R.id.edisclaimer));
		Intent disclaimer = nextStarted();
		// DisclaimerActivity's layout root is the first child of android.R.id.content, expected to
		// be a TextView holding the disclaimer string.
		TextView text = (TextView) ((ViewGroup) launch(DisclaimerActivity.class, disclaimer).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(app.getString(R.string.disclaimer_text), text.getText().toString());
	}

	@Test
	public void sendMailsOnlyAMessage() {
		Feedback feedback = launch(Feedback.class, null);
		// With the field still empty, the click must show a toast and start nothing.
		feedback.findViewById(R.id.btn_send).performClick();
		assertEquals("Please write a message first", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		((EditText) feedback.findViewById(R.id.message)).setText("More fish, please");
		feedback.findViewById(R.id.btn_send).performClick();
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The address is the feedback_email resource after "mailto:", and the text is the message
		// unchanged.
		assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());
		assertEquals("More fish, please", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
