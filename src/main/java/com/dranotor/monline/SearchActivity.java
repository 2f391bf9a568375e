/*
 * Runs a keyword search on a manga site and shows the results in an endlessly scrolling list.
 * SearchTask fetches one result page in the background into its own list, then appends it to
 * results on the main thread and notifies the adapter. noMorePages is set while a task runs and
 * after an empty page, so onMoreAsked starts a new page only when no load is running and the last
 * page added rows. onCreate starts no task itself, and keyword must be set before any task runs
 * because it is put into the URL.
 */
package com.dranotor.monline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.common.ChapterTextClickListener;
import app.reader.common.MangaRowClickListener;
import app.reader.common.NavigationClickListener;
import app.reader.common.SearchLoadingDialog;
import app.reader.common.SearchQueryListener;
import app.reader.common.model.MangaEntry;
import app.reader.common.util.AppKeys;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mangareader.mangaonline.R;

import d.d.b.a.d.d.a.b_2;
import d.d.c.i.a_2;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SearchActivity extends AppCompatActivity implements OnMoreListener {
    public static String TAG = "TAG_searchactivity";

    public Toolbar toolbar;


    public ArrayList<MangaEntry> results;

    public SuperRecyclerView recyclerView;
    public String keyword;
    public SearchAdapter adapter;
    /**
     * True while a SearchTask runs or after a page added nothing; onMoreAsked then hides the more
     * indicator instead of loading.
     */
    public boolean noMorePages = false;
    /**
     * {keyword} is replaced by the search text and the page number appended, e.g. keyword naruto
     * with page 2 gives .../search/naruto?page=2.
     */
    public String baseUrl = "https://mangakakalot.com/search/{keyword}?page=";
    /**
     * The page last requested; onMoreAsked increments it before each further load.
     */
    public int page = 1;
    public a_2 prefs;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Bind views to variables using this library
        ButterKnife.bind(this);

        toolbar.setTitle("Search");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs = a_2.a();

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        results = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);

        // Registers this activity's onMoreAsked as the list's load-more callback.
        recyclerView.setupMoreListener(this, 1);
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            // Views of one search result row
            public ImageView imgPopular;

            public TextView tvNameManga;

            public TextView tvChapter;

            public TextView tvTimeAgo;

            public MyViewHolder(View view) {
                super(view);

                // Bind views to variables using this library
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            //get the item view
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_list_manga, parent, false);
            // return a new view holder for the item view
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // set values to the UI views based on the current position in the list
            // with data that is retrieved
            MangaEntry manga = results.get(position);

            // The cover URL gets the value prefs returns for imageSuffixKey appended; the
            // placeholder shows until the image loads.
            Glide.with(SearchActivity.this)
                    .load(manga.manga.thumb + prefs.a(AppKeys.imageSuffixKey))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder))
                    .into(holder.imgPopular);

            holder.tvNameManga.setText(manga.manga.name);
            holder.tvChapter.setText(manga.latest.name);
            holder.tvTimeAgo.setText(manga.latest.timeAgo);

            // Even positions get the primary colour and odd ones the background colour.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));

            // Tapping the row and tapping the chapter text go to different listeners, both given
            // the adapter and the position.
            holder.itemView.setOnClickListener(new MangaRowClickListener(this, position));

            holder.tvChapter.setOnClickListener(new ChapterTextClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // return the number of displaying items in the list
            return results.size();
        }
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Because noMorePages is also true during a running task, a request arriving mid-load only
        // hides the indicator rather than starting an overlapping fetch.
        if (noMorePages) {
            recyclerView.getMoreProgressView().setVisibility(View.GONE);
        } else {
            // page is incremented before the task starts, so the first more-request loads page 2.
            page++;
            new SearchTask().execute();
        }
    }

    /**
     * Rows go into pageResults off the main thread and reach results only in onPostExecute, so the
     * adapter never sees a half-filled list.
     */
    public class SearchTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog;
        public int previousSize = 0;
        // Rows of this page, filled off the main thread and added to results in onPostExecute.
        public ArrayList<MangaEntry> pageResults = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Marks where this page's rows will start; 0 means the first page.
            previousSize = results.size();
            // Blocks further loads until onPostExecute clears it.
            noMorePages = true;
            dialog = new SearchLoadingDialog(this, SearchActivity.this, R.style.full_screen_dialog);
            dialog.setCancelable(false);
            dialog.setIndeterminate(false);

            if (b_2.a(SearchActivity.this)) {
                // The full-screen dialog appears only for the first page; later pages load without
                // it.
                if (previousSize == 0)
                    dialog.show();
            } else {
                b_2.f(SearchActivity.this);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Log.e(TAG, "url query: " + baseUrl.replace("{keyword}", keyword) + page);
                // keyword is inserted into the URL as is, without encoding.
                Document doc = HttpConnection.connect(
                        baseUrl.replace("{keyword}", keyword) + page).
                        timeout(30000).get();

                // Each story item becomes one MangaEntry; any part missing from an item leaves
                // that field unset by this loop.
                Elements columns = doc.select("div.panel_story_list>div.story_item");
                for(Element column : columns) {
                    MangaEntry entry = new MangaEntry();
                    // get manga name
                    Element eMangaName = column.getElementsByClass("story_name").first();
                    if (eMangaName != null)
                        entry.manga.name = eMangaName.text();

                    // get manga url
                    Element eMangaUrl = column.getElementsByTag("a").first();
                    if (eMangaUrl != null)
                        entry.manga.url = eMangaUrl.attr("href").trim();

                    // get manga thumb url
                    Element eMangaThumb = column.getElementsByTag("img").first();
                    if (eMangaThumb != null)
                        entry.manga.thumb = eMangaThumb.attr("src");


                    // get latest chapter
                    Element eLatestChapter = column.select(".story_chapter>a").first();
                    if (eLatestChapter != null) {
                        entry.latest.name = eLatestChapter.text();
                        entry.latest.url = eLatestChapter.attr("href");
                    }

                    // Takes the third span, if there is one. Its text is lowercased with "view" and
                    // ":" removed, e.g. "View : 12,345" becomes "12,345".
                    Element  eLatesttimeAgo = column.select("span").eq(2).first();
                    if (eLatesttimeAgo != null)
                        entry.latest.timeAgo = eLatesttimeAgo.text().toLowerCase()
                                .replace("view","")
                                .replace(":","").trim();

                    pageResults.add(entry);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Cleared first, then set again below when this page added nothing.
            noMorePages = false;
            results.addAll(pageResults);
            // The first page refreshes everything. Later pages pass the old and new sizes to
            // adapter.notifyItemRangeInserted.
            if (previousSize == 0)
                adapter.notifyDataSetChanged();
            else
                adapter.notifyItemRangeInserted(previousSize, results.size());

            // A page that added no rows, including one whose fetch failed, sets noMorePages and
            // stops further loads.
            if (results.size() - previousSize == 0)
                noMorePages = true;


            // Dismissed unconditionally, even for later pages where the dialog was never shown.
            dialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);

        // search
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search");

        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        return super.onCreateOptionsMenu(menu);
    }
}
