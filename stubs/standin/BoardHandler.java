/*
 * Stand-in for the community board server (www.appboard.example/appboard): write.php stores a post
 * (board_id, title, description) stamped with the time it came in; load.php answers a board's page of
 * stored posts, newest first, whose title or description holds the search text, as XML <item>s.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BoardHandler implements HttpHandler {
	public static final int PAGE_SIZE = 20;
	/** Every stored post (board_id, title, description, date), oldest first. */
	public static final List<String[]> posts = new ArrayList<String[]>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		String boardId = String.valueOf(params.get("board_id"));
		if (exchange.getRequestURI().getPath().endsWith("/write.php")) {
			String description = params.get("description");
			synchronized (posts) {
				posts.add(new String[] { boardId, params.get("title"), description,
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });
			}
			StandInServer.reply(exchange, "text/xml", "<result code=\"ok\"/>");
			return;
		}
		String search = params.containsKey("search") ? params.get("search") : "";
		int page = Math.max(1, Integer.parseInt(params.containsKey("page") ? params.get("page") : "1"));
		List<String[]> found = new ArrayList<String[]>();
		synchronized (posts) {
			for (int i = posts.size() - 1; i >= 0; i--) {
				String[] post = posts.get(i);
				if (post[0].equals(boardId) && (post[1].contains(search) || post[2].contains(search))) found.add(post);
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<list>\n");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			String[] post = found.get(i);
			xml.append("<item title=\"").append(escape(post[1])).append("\" description=\"").append(escape(post[2]))
					.append("\" date=\"").append(post[3]).append("\"/>\n");
		}
		StandInServer.reply(exchange, "text/xml", xml.append("</list>\n").toString());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\n", "&#10;").replace("\r", "&#13;");
	}
}
