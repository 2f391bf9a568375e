/*
 * Reads catalog lines of name, view text and chapter count split on "|", skipping "#" lines and
 * blanks, then answers every path through serve, which matches the search or chapter pattern and
 * otherwise sends 404. Search pages list names containing the keyword, ignoring case, three to a
 * page. Chapter pages exist for chapters 1 through the catalog count, found by slug, and link
 * their neighbours.
 */
package com.dranotor.monline;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the manga site that the app scrapes, which can't be reached here: an HTTP server on
 * a free loopback port whose search and chapter pages are made from stubs/site/catalog.txt, with
 * links to itself. Thumbnails and page images are not served.
 */
public class MangaSite {
    private static final int PAGE_SIZE = 3;
    private static final Pattern SEARCH = Pattern.compile("/search/([^/]+)");
    private static final Pattern CHAPTER = Pattern.compile("/manga/([^/]+)/chapter_(\\d+)");

    private final List<String[]> catalog = new ArrayList<>();
    private final HttpServer server;
    public final String base;

    public MangaSite() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/site/catalog.txt"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                catalog.add(line.split("\\|"));
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The search address, in the form that SearchActivity.baseUrl takes. */
    public String searchUrl() {
        return base + "/search/{keyword}?page=";
    }

    public String mangaUrl(String name) {
        return base + "/manga/" + slug(name);
    }

    public String chapterUrl(String name, int chapter) {
        return mangaUrl(name) + "/chapter_" + chapter;
    }

    public void stop() {
        server.stop(0);
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    private static String title(String name, int chapter) {
        return name + " Chapter " + chapter;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String html = null;
        Matcher m;
        if ((m = SEARCH.matcher(path)).matches()) {
            String query = exchange.getRequestURI().getQuery();
            html = searchPage(m.group(1).toLowerCase(Locale.ROOT),
                    Integer.parseInt(query.substring(query.indexOf("page=") + 5)));
        } else if ((m = CHAPTER.matcher(path)).matches()) {
            html = chapterPage(m.group(1), Integer.parseInt(m.group(2)));
        }
        byte[] body = (html == null ? "Not found" : html).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String searchPage(String keyword, int page) {
        StringBuilder html = new StringBuilder("<html><body><div class=\"panel_story_list\">");
        int found = 0;
        for (String[] manga : catalog) {
            // found counts every match, so page 2 shows matches four to six; page 0 or less shows
            // none.
            if (manga[0].toLowerCase(Locale.ROOT).contains(keyword) && found++ / PAGE_SIZE == page - 1) {
                int latest = Integer.parseInt(manga[2]);
                html.append(String.format(
                        "<div class=\"story_item\"><a href=\"%s\"><img src=\"%s/thumb/%s.jpg\"></a>"
                                + "<h3 class=\"story_name\">%s</h3><em class=\"story_chapter\"><a href=\"%s\">%s</a></em>"
                                + "<span>Author : -</span><span>Updated : -</span>%s</div>",
                        mangaUrl(manga[0]), base, slug(manga[0]), manga[0], chapterUrl(manga[0], latest),
                        title(manga[0], latest),
                        manga[1].isEmpty() ? "" : "<span>View : " + manga[1] + "</span>"));
            }
        }
        return html.append("</div></body></html>").toString();
    }

    private String chapterPage(String slug, int chapter) {
        for (String[] manga : catalog) {
            int count = Integer.parseInt(manga[2]);
            if (!slug(manga[0]).equals(slug) || chapter < 1 || chapter > count) {
                continue;
            }
            StringBuilder html = new StringBuilder(String.format(
                    "<html><body><div class=\"info-top-chapter\"><h2>%s</h2></div><select id=\"c_chapter\">",
                    title(manga[0], chapter)));
            for (int i = 1; i <= count; i++) {
                html.append(String.format("<option value=\"%d\">%s</option>", i, title(manga[0], i)));
            }
            html.append("</select><div>");
            // As on the site, ".next" leads to the chapter before and ".back" to the one after.
            if (chapter > 1) {
                html.append(String.format("<a class=\"next\" href=\"%s\">Prev</a>", chapterUrl(manga[0], chapter - 1)));
            }
            if (chapter < count) {
                html.append(String.format("<a class=\"back\" href=\"%s\">Next</a>", chapterUrl(manga[0], chapter + 1)));
            }
            html.append("</div><div id=\"vungdoc\">");
            for (int i = 1; i <= 3; i++) {
                html.append(String.format("<img src=\"%s/img/%s/%d/%d.jpg\" onerror=\"this.src='%s/img/missing.jpg'\">",
                        base, slug, chapter, i, base));
            }
            return html.append("</div></body></html>").toString();
        }
        return null;
    }
}
