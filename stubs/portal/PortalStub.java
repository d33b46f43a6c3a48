/*
 * Stand-in for the portal's news list page, androidnewslist.aspx, which is not reachable here.
 * A small HTTP server (com.sun.net.httpserver) that serves the news items it is given, thirty to
 * a page, as the table GridView1 that ActivityNewsList reads: a header row, then a row of seven
 * cells per item (0 code, 1 subject, 2 text, 4 date, 6 photo path; 3 and 5 are left empty), the
 * last cell of each row of class ENDROW. The app's URLs stay as they are: point the JVM's proxy
 * at this server (http.proxyHost=127.0.0.1, http.proxyPort=<its port>).
 *
 * Start: java stubs/portal/PortalStub.java <port> <items file>
 * The items file holds one item a line: code, subject, text, date, photo path, tab-separated.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PortalStub {

    public static final int PAGE_SIZE = 30;

    private final HttpServer server;
    private final List<String[]> items;

    /** Serves items, each {code, subject, text, date, photo path}, on port (0: any free one). */
    public PortalStub(int port, List<String[]> items) throws IOException {
        this.items = items;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/androidnewslist.aspx", this::newsList);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void newsList(HttpExchange exchange) throws IOException {
        int page = 0;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("page=")) {
                    page = Integer.parseInt(pair.substring(5));
                }
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>"
                + "<table id=\"GridView1\"><tr><th>Code</th><th>Subject</th><th>Text</th><th></th>"
                + "<th>Date</th><th></th><th>Photo</th></tr>");
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
            String[] item = items.get(i);
            html.append("<tr><td>").append(escape(item[0]))
                    .append("</td><td>").append(escape(item[1]))
                    .append("</td><td>").append(escape(item[2]))
                    .append("</td><td></td><td>").append(escape(item[3]))
                    .append("</td><td></td><td class=\"ENDROW\">").append(escape(item[4]))
                    .append("</td></tr>");
        }
        html.append("</table></body></html>");
        byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        List<String[]> items = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                items.add(line.split("\t"));
            }
        }
        PortalStub stub = new PortalStub(Integer.parseInt(args[0]), items);
        System.out.println("Portal stand-in: " + items.size() + " news items on port " + stub.port());
    }
}
