package arxiv;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;

/**
 * Stand-in for the arXiv API server, on 127.0.0.1, serving a feed file's entries: /api/query
 * answers cat:X with the entries in category X and all:X with those that mention X, from start,
 * at most max_results; /pdf/<id> is a blank page titled as that entry.
 */
public class ArxivServer {
  private final List<String> entries = new ArrayList<>();
  private final HttpServer server;

  public ArxivServer(Path feed, int port) throws IOException {
    Matcher entry = Pattern.compile("(?s)<entry>.*?</entry>").matcher(new String(Files.readAllBytes(feed), "UTF-8"));
    while (entry.find()) {
      entries.add(entry.group());
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private static String find(String regex, String text) {
    Matcher matcher = Pattern.compile(regex).matcher(text);
    return matcher.find() ? matcher.group(1) : "";
  }

  private void handle(HttpExchange exchange) throws IOException {
    String request = URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8");
    String id = find("^/pdf/(.+)", request);
    String term = find("=\\w+:([^&]+)", request);
    String wanted = !id.isEmpty() ? "/" + id + "</id>" : request.contains("=cat:") ? "term=\"" + term + "\"" : term;
    List<String> found = entries.stream().filter(entry -> entry.contains(wanted)).collect(Collectors.toList());
    // Only the matching entries are returned, without the total and paging fields that arXiv's
    // feed carries.
    String body = "<feed xmlns=\"http://www.w3.org/2005/Atom\">" + found.stream()
      .skip(Integer.parseInt("0" + find("start=(\\d+)", request)))
      .limit(Integer.parseInt("0" + find("max_results=(\\d+)", request)))
      .collect(Collectors.joining()) + "</feed>";
    if (!id.isEmpty() && !found.isEmpty()) {
      body = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj trailer<</Root 1 0 R/Info<</Title("
        + find("<title>([^()\\\\<]*)", found.get(0)) + ")>>>>";
    }
    byte[] bytes = body.getBytes("UTF-8");
    exchange.sendResponseHeaders(id.isEmpty() || !found.isEmpty() ? 200 : 404, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  public static void main(String[] args) throws IOException {
    System.out.println(new ArxivServer(Paths.get(args[0]), Integer.parseInt(args[1])).getUrl());
  }
}
