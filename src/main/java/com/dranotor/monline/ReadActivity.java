/*
 * Shows one manga chapter as a page of images in a web view and lets the reader step to
 * neighbouring chapters or pick one from a list. onCreate reads the chapter URL, manga URL and
 * search text from the launching intent, sets up an interstitial ad object and the web view, then,
 * depending on values from prefs, starts ReadChapterTask, sends a video search request, or shows
 * an update dialog. ReadChapterTask scrapes the chapter page in the background into shared
 * activity fields: title, image HTML, neighbour links, and on the first successful load the whole
 * chapter list. onPostExecute then pushes those fields into the views. The arrow handlers save the
 * target chapter, swap chapterUrl and rerun the task, so they depend on the links found by the
 * previous run.
 */
package com.dranotor.monline;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.common.AdCloseListener;
import app.reader.common.ChapterRowClickListener;
import app.reader.common.ChapterStorage;
import app.reader.common.LoadingDialog;
import app.reader.common.UpdateDialogListener;
import app.reader.common.model.ChapterInfo;
import app.reader.common.util.AppKeys;
import app.reader.common.util.FullScreenProgressDialog;
import app.reader.common.util.YoutubeErrorListener;
import app.reader.common.util.YoutubeResponseListener;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mangareader.mangaonline.R;
import com.dranotor.monline.cumtomview.EulaWebView;

import d.d.b.a.a.a.c_2;
import d.d.b.a.d.d.a.b_2;
import d.d.b.a.g.a.Tr;
import d.d.b.a.g.a.Ur;
import d.d.b.a.g.a.Yr;
import d.d.c.i.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReadActivity extends AppCompatActivity {

    public RecyclerView recycler;

    public EulaWebView webview;

    public ImageView imgPrev;

    public ImageView imgNext;

    public TextView tvChapterName;

    /**
     * chapterUrl is the page the next ReadChapterTask fetches. chapterUrlPrefix is built once in
     * onCreate and joined with each chapter option's value to form list URLs. contentHtml holds
     * the cleaned image tags of the last load. keySearch is the intent's search text with
     * punctuation turned into spaces.
     */
    public String chapterUrl = "", chapterUrlPrefix = "", contentHtml = "", keySearch = "";
    /**
     * Counts ReadChapterTask runs whose page fetch succeeded; the chapter list is parsed and the
     * adapter attached only when it reaches 1.
     */
    public int loadCount = 0;
    public String chapterTitle = "";
    /**
     * Reset and refilled by each successful task run from the page's navigation links, left null
     * when a link is missing; the arrows are shown only for non-null values.
     */
    public ChapterInfo nextChapter, prevChapter;
    /**
     * Chapter list for the drawer, filled once on the first successful load and handed to
     * ChapterAdapter as the same list object.
     */
    public ArrayList<ChapterInfo> chapters;
    public String mangaUrl;
    /**
     * Incremented on each arrow navigation that reruns the task.
     */
    public int navCount = 0;
    public a_2 prefs;
    public c_2 interstitialAd;

    @Override
    public void onBackPressed() {
        // With an ad object whose a() check passes, its b() call runs and an AdCloseListener is
        // registered instead of going back; with no ad object or a failing check, normal back
        // handling runs.
        if (interstitialAd != null) {
            if (interstitialAd.a_5.a()) {
                interstitialAd.a_5.b();
                interstitialAd.a_5.a(new AdCloseListener(this));
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read);

        // Bind views to variables using this library
        ButterKnife.bind(this);

        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The intent must carry url and keysearch extras, since both strings are dereferenced
        // straight away.
        Intent i = getIntent();
        chapterUrl = i.getStringExtra("url");
        // Each of - + . ^ : , becomes a space, e.g. "one-piece: 2" becomes "one piece  2".
        keySearch = getIntent().getStringExtra("keysearch").replaceAll("[-+.^:,]", " ");
        // Keeps everything up to and including the last slash and appends chapter_, e.g.
        // .../abc/chapter_5 gives .../abc/chapter_, and an option value of 6 later yields
        // .../abc/chapter_6.
        chapterUrlPrefix = chapterUrl.substring(0, chapterUrl.lastIndexOf("/")+1) + "chapter_";

        mangaUrl = i.getStringExtra("urlmanga");
        chapters = new ArrayList<>();
        prefs = a_2.a();

        interstitialAd = new c_2(this);
        String adUnitId = prefs.a(AppKeys.adUnitKey);
        Yr ad = interstitialAd.a_5;
        // The ad unit ID may be set only once on this object, so an existing value aborts with an
        // exception before the new one is assigned.
        if (ad.f != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        ad.f = adUnitId;
        interstitialAd.a_5.a(new Tr(new Ur()));

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setBuiltInZoomControls(true);
        // Of the two scroll bar styles set here, this later call is the one in effect.
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setVerticalFadingEdgeEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // KitKat and newer draw the web view on a hardware layer; older versions use a software
        // layer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        }else{
            webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        // Chapter pages are loaded without using the web view cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Update value "0" with video value "0" loads the chapter directly; update "0" with any
        // other video value runs a video search first; any other update value only shows the
        // update dialog and loads nothing.
        if(prefs.a(AppKeys.updateCheckKey).equals("0")) {
            if(prefs.a(AppKeys.youtubeKey).equals("0")) {
                new ReadChapterTask().execute();
            }else {
                // "manga " is prefixed to the search text and the whole is URI-encoded, so spaces
                // become %20.
                String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q="
                        + Uri.encode("manga " + keySearch) + "&key=YOUR_YOUTUBE_API_KEY";
                RequestQueue queue = Volley.newRequestQueue(this);
                // log the request without the API key
                Log.e("mjsonurl", url.substring(0, url.lastIndexOf("&key=")));
                // The user cannot cancel this dialog; it is handed to both the response and the
                // error listener along with the activity.
                ProgressDialog dialog = new FullScreenProgressDialog(this, R.style.full_screen_dialog);
                dialog.setCancelable(false);
                dialog.setIndeterminate(false);
                // The dialog is shown only when b_2.a passes; otherwise b_2.f runs, and the
                // request is queued either way.
                if (b_2.a(this)) {
                    dialog.show();
                } else {
                    b_2.f(this);
                }
                JsonObjectRequest jsObjRequest = new JsonObjectRequest
                        (Request.Method.GET, url, null, new YoutubeResponseListener(this, dialog),
                                new YoutubeErrorListener(dialog, this));
                queue.add(jsObjRequest);
            }
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update App");
            builder.setMessage(prefs.a(AppKeys.updateMessageKey));
            builder.setPositiveButton("Ok", new UpdateDialogListener(this));
            builder.create().show();
        }
    }

    /**
     * Returns the outer HTML of a clone of the image tag with every attribute removed whose name
     * starts with on, in any case, or whose trimmed value starts with javascript:, e.g. <img
     * src=a.jpg onerror=x()> becomes <img src="a.jpg">. Keys are collected first and removed after
     * the loop so the attribute set is not changed while being iterated, and working on a clone
     * leaves the parsed document untouched.
     */
    private static String imageHtml(Element img) {
        Element copy = img.clone();
        ArrayList<String> dropped = new ArrayList<>();
        for (Attribute attr : copy.attributes()) {
            String key = attr.getKey().toLowerCase(Locale.ROOT);
            String value = attr.getValue().trim().toLowerCase(Locale.ROOT);
            if (key.startsWith("on") || value.startsWith("javascript:")) {
                dropped.add(attr.getKey());
            }
        }
        for (String key : dropped) {
            copy.removeAttr(key);
        }
        return copy.outerHtml();
    }

    /**
     * Wraps the image tags in a small page whose style caps each image at the view's width and
     * keeps its aspect ratio, centred in the body.
     */
    public final String wrapHtml(String html) {
        return "<html><head>" +
                "<style>" +
                "img{max-width: 100%; width:auto; height: auto;}" +
                "</style></head>" +
                "<body>" +
                "<center>" +
                html +
                "</center>" +
                "</body></html>";
    }

    /**
     * Acts only while the arrow is visible, which onPostExecute allows only when nextChapter is
     * non-null; the target is saved with ChapterStorage under mangaUrl before the task reloads
     * from its URL.
     */
    public void imgNextClick() {
        if(imgNext.getVisibility() == View.VISIBLE) {
            navCount++;
            ChapterStorage.save(this, nextChapter, mangaUrl);
            chapterUrl = nextChapter.url;
            new ReadChapterTask().execute();
        }
    }

    /**
     * Mirrors imgNextClick for prevChapter; the visibility guard likewise keeps prevChapter from
     * being null here.
     */
    public void imgPrevClick() {
        if(imgPrev.getVisibility() == View.VISIBLE) {
            navCount++;
            chapterUrl = prevChapter.url;
            ChapterStorage.save(this, prevChapter, mangaUrl);
            new ReadChapterTask().execute();
        }
    }

    /**
     * Toggles the chapter list between GONE and VISIBLE; a list that is INVISIBLE counts as not
     * GONE and so is set to GONE.
     */
    public void img_chapterClick() {
        if(recycler.getVisibility() == View.GONE) {
            Log.e("chayva","start");
            recycler.setVisibility(View.VISIBLE);
        }else{
            Log.e("chayva","end");
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Lists chapters by title, colouring read ones with the accent colour and alternating row
     * backgrounds; it keeps the list it is given, not a copy.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.MyViewHolder> {

        public ArrayList<ChapterInfo> chapters;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;

            /**
             * ButterKnife.bind with the row view fills tvName through the matching ViewBinding
             * class.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        public ChapterAdapter(ArrayList<ChapterInfo> chapters) {
            this.chapters = chapters;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chapter_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            ChapterInfo chapter = chapters.get(position);

            holder.tvName.setText(chapter.title);

            if (chapter.read)
                holder.tvName.setTextColor(getResources().getColor(R.color.colorAccent));
            else
                holder.tvName.setTextColor(getResources().getColor(R.color.colorName));

            // Even positions get the primary colour and odd ones the background colour, so rows 0,
            // 2, 4 share one shade.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));

            // Each click is passed to ChapterRowClickListener with the adapter, the position and
            // the holder.
            holder.itemView.setOnClickListener(new ChapterRowClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }

    /**
     * Loads the current chapterUrl off the main thread and writes the results into activity
     * fields, which onPostExecute reads on the main thread; the loading dialog spans the two
     * steps.
     */
    public class ReadChapterTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog dialog;

        @SuppressWarnings("deprecation")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new dialog is built on every run because onPostExecute dismisses it
            // unconditionally, even when the b_2.a check failed and it was never shown.
            dialog = new LoadingDialog(this, ReadActivity.this, R.style.full_screen_dialog);
            dialog.setCancelable(false);
            dialog.setIndeterminate(false);
            if (b_2.a(ReadActivity.this)) {
                dialog.show();
            } else {
                b_2.f(ReadActivity.this);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Log.e("urlquery",chapterUrl);
                // Fetches and parses the page with a 30-second timeout; on an IOException nothing
                // below runs, so onPostExecute redisplays whatever the previous run left in the
                // fields.
                Document doc = HttpConnection.connect(chapterUrl).timeout(30000).get();

                // get chapter data
                Element eTitle = doc.select("div.info-top-chapter>h2").first();
                // A page without a title keeps the title of the previous load.
                if (eTitle != null) {
                    chapterTitle = eTitle.text();
                }

                Elements allImg = doc.select("#vungdoc>img");
                // Cleared before appending so images from the previous chapter do not carry over;
                // each image passes through imageHtml.
                contentHtml = "";
                for (Element img : allImg) {
                    contentHtml += imageHtml(img);
                }

                // prev and next
                prevChapter = null;
                // Both links are cleared first so a chapter at either end hides the matching
                // arrow.
                nextChapter = null;

                // The .next link fills prevChapter and the .back link fills nextChapter, each with
                // only its href.
                Element eNext = doc.select("div>.next").first();
                if (eNext != null) {
                    prevChapter = new ChapterInfo();
                    prevChapter.url = eNext.attr("href");
                }

                Element eBack = doc.select("div>.back").first();
                if (eBack != null) {
                    nextChapter = new ChapterInfo();
                    nextChapter.url = eBack.attr("href");
                }

                // only get chapter data at first time activity is created
                loadCount++;
                // loadCount rises only after a successful fetch, so a failed first load leaves it
                // at 0 and the next successful run still builds the list.
                if (loadCount == 1) {
                    // Chapters saved for this manga are matched to each option by exact URL, e.g.
                    // a saved .../abc/chapter_6 marks the option with value 6 as read.
                    ArrayList<ChapterInfo> readChapters = ChapterStorage.load(ReadActivity.this, mangaUrl);

                    Elements allChapterTitles = doc.select("select#c_chapter>option");
                    for (Element eChapterTitle : allChapterTitles) {
                        ChapterInfo chapterInfo = new ChapterInfo();
                        chapterInfo.title = eChapterTitle.text();
                        chapterInfo.url = chapterUrlPrefix + eChapterTitle.attr("value");

                        for (ChapterInfo chapter : readChapters) {
                            if (chapterInfo.url.equals(chapter.url)) {
                                chapterInfo.read = true;
                                break;
                            }
                        }

                        chapters.add(chapterInfo);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // about:blank is loaded first to clear the previous chapter, then the wrapped HTML is
            // loaded with chapterUrl as base so relative image paths resolve against the chapter
            // page.
            webview.loadUrl("about:blank");
            webview.loadDataWithBaseURL(chapterUrl, wrapHtml(contentHtml), "text/html", "UTF-8", null);

            // The adapter is attached only after the first successful load; later loads leave the
            // list as it is.
            if (loadCount == 1) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ReadActivity.this);
                recycler.setLayoutManager(layoutManager);
                RecyclerView.Adapter adapter = new ChapterAdapter(chapters);
                recycler.setAdapter(adapter);
            }

            // Arrows without a neighbour become INVISIBLE rather than GONE, keeping their space,
            // and the click handlers ignore them in that state.
            if (prevChapter != null)
                imgPrev.setVisibility(View.VISIBLE);
            else
                imgPrev.setVisibility(View.INVISIBLE);

            if (nextChapter != null)
                imgNext.setVisibility(View.VISIBLE);
            else
                imgNext.setVisibility(View.INVISIBLE);

            tvChapterName.setText(chapterTitle);

            dialog.dismiss();
        }
    }
}
