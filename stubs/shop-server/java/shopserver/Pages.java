// Stand-in for the app's backend, which can't be had: the web pages Cofig names, as plain HTML.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * /speciatly/helpList.php and helpInfo.php?id= (the "helps" rows), newList.php and newInfo.php?id=
 * (the "news" rows, the home page's notices), and the single pages of the "pages" object
 * (fankui.php, changePass.php, Agreement.php, newShare.php). Null for any other page.
 */
final class Pages {
    private Pages() {
    }

    static String page(State state, String name, String id) {
        switch (name) {
            case "helpList.php":
                return list(state, "helps", "帮助中心", "helpInfo.php");
            case "helpInfo.php":
                return entry(state, "helps", id);
            case "newList.php":
                return list(state, "news", "公告列表", "newInfo.php");
            case "newInfo.php":
                return entry(state, "news", id);
            default:
                JSONObject single = state.object("pages").getJSONObject(name);
                return single == null ? null : html(single.getString("title"), paragraphs(single.getString("body")));
        }
    }

    private static String list(State state, String table, String title, String infoPage) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : state.table(table)) {
            rows.add((JSONObject) o);
        }
        if ("news".equals(table)) {
            rows.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("time")).reversed());
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (JSONObject r : rows) {
            body.append("<li><a href=\"").append(infoPage).append("?id=").append(escape(r.getString("id")))
                    .append("\">").append(escape(r.getString("title"))).append("</a></li>");
        }
        body.append("</ul>");
        return html(title, body.toString());
    }

    private static String entry(State state, String table, String id) {
        JSONObject r = state.row(table, "id", id);
        if (r == null) {
            return null;
        }
        return html(r.getString("title"), paragraphs(r.getString("body")));
    }

    private static String paragraphs(String text) {
        StringBuilder b = new StringBuilder();
        for (String line : (text == null ? "" : text).split("\n")) {
            b.append("<p>").append(escape(line)).append("</p>");
        }
        return b.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>"
                + body + "</body></html>";
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
