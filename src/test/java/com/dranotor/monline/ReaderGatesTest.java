/*
 * Tests the reader's gates and side paths: the update dialog, video mode with its error and
 * response listeners, the interstitial on back, and the layout of StreamActivity. The values set
 * under AppKeys keys are put back to "0" after each test.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import app.reader.common.util.AppKeys;
import app.reader.common.util.FullScreenProgressDialog;
import app.reader.common.util.YoutubeResponseListener;

import com.mangareader.mangaonline.R;

import d.d.b.a.a.a.c_2;
import d.d.c.i.a_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ReaderGatesTest extends AppTestBase {

    @After
    public void restoreConfig() {
        // Reset so that a gate turned on here does not carry into the next test.
        a_2.a().set(AppKeys.updateCheckKey, "0");
        a_2.a().set(AppKeys.youtubeKey, "0");
    }

    @Test
    public void updateValueShowsTheUpdateDialogAndOkOpensTheStoreListing() {
        // "1" turns the update check on before the reader starts.
        a_2.a().set(AppKeys.updateCheckKey, "1");
        ReadActivity activity = read("Bleach", 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a_2.a().a(AppKeys.updateMessageKey),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is up, no chapter is loaded.
        assertNull(shadowOf(activity.webview).getLastLoadDataWithBaseURL());
        // Ok starts the store view intent and finishes the reader, as UpdateDialogListener does.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name in the data is the one the app runs as.
        assertEquals("market://details?id=com.mangareader.mangaonline", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoModeReadsTheChapterWhenTheSearchFailsAndShowsPlayersOfAResponse() throws Exception {
        // "1" turns video mode on; the test name has the video search fail here, so the chapter
        // must still load.
        a_2.a().set(AppKeys.youtubeKey, "1");
        ReadActivity activity = read("Bleach", 2);
        // The video search runs through Volley, not AsyncTask, so settle cannot see it; waitFor
        // polls the title instead.
        waitFor(() -> activity.tvChapterName.getText().length() > 0);
        assertEquals("Bleach Chapter 2", activity.tvChapterName.getText().toString());
        FullScreenProgressDialog dialog = new FullScreenProgressDialog(activity, R.style.full_screen_dialog);
        dialog.show();
        // Fed straight to the listener: three items, one of them a channel with no videoId.
        new YoutubeResponseListener(activity, dialog).onResponse(new JSONObject(
                "{\"items\":[{\"id\":{\"videoId\":\"v1\"}},{\"id\":{\"kind\":\"channel\"}},"
                        + "{\"id\":{\"videoId\":\"v2\"}}]}"));
        String html = shadowOf(activity.webview).getLastLoadData().data;
        assertFalse(dialog.isShowing());
        assertTrue(html.startsWith("<html><head><style>"));
        assertTrue(html.contains("src=\"https://www.youtube.com/embed/v1\""));
        assertTrue(html.contains("src=\"https://www.youtube.com/embed/v2\""));
        // split returns one piece more than there are iframes, so 3 pieces mean 2 players.
        assertEquals(2, html.split("<iframe").length - 1);
    }

    @Test
    public void backShowsALoadedAdAndTheReaderClosesWhenItCloses() {
        ReadActivity activity = read("Bleach", 1);
        // Back does not finish the reader at once; after idle it is finishing, as
        // AdCloseListener's finish does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());

        ReadActivity noAd = read("Bleach", 1);
        // With interstitialAd replaced by a fresh c_2, back finishes the reader at once.
        noAd.interstitialAd = new c_2(noAd);
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void streamActivityShowsItsLayout() {
        StreamActivity activity = Robolectric.buildActivity(StreamActivity.class).setup().get();
        // The content view holds exactly one child, the layout that was set.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
