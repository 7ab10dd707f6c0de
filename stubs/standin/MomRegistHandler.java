/*
 * Stand-in for the formula-info server's registration address (api.milkinfo.example
 * /FoodInfo/mom/regist_user.do): it keeps each registered mother (area, sex, age) and answers the
 * user_id it assigned, as JSON.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MomRegistHandler implements HttpHandler {
	/** The registered mothers; a mother's user_id is her place in this list, from 1. */
	public static final List<Map<String, String>> moms = new ArrayList<Map<String, String>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		int userId;
		synchronized (moms) {
			moms.add(params);
			userId = moms.size();
		}
		StandInServer.reply(exchange, "application/json", "{\"user_id\":\"" + userId + "\"}");
	}
}
