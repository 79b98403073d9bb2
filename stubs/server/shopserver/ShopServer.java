/*
 * Stand-in for the app's shop server (api.php), which cannot be had: a small HTTP server on the
 * loopback address with its state in memory, seeded from stubs/server/seed.json. It answers
 * /api.php?m=<module>&a=<action> from its state and the request, /t with the server time and
 * /img/<name> with a plain picture. Each module (m) is a class of this package; each action (a)
 * is a public method of it taking the request.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ShopServer {

	private static ShopServer running;

	private final HttpServer http;
	private final Map<String, Module> modules = new HashMap<String, Module>();
	/** Every request served since the last reset, as "m.a", in order. */
	public final List<String> served = new ArrayList<String>();
	public Store store;

	private ShopServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		reset();
	}

	/** The one server of this process, started on first use; its state is fresh after each call. */
	public static synchronized ShopServer start() {
		try {
			if (running == null) {
				running = new ShopServer();
			} else {
				running.reset();
			}
			return running;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running server, as it is (the app's start made it fresh). */
	public static synchronized ShopServer get() {
		if (running == null) {
			throw new IllegalStateException("the shop server has not been started");
		}
		return running;
	}

	/** http://127.0.0.1:port */
	public String base() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
	}

	/** Back to the seed data: no accounts, carts or orders beyond what the seed holds. */
	public synchronized void reset() {
		store = new Store();
		modules.clear();
		served.clear();
	}

	/** The module of this class, made on first use after a reset. */
	public synchronized <T extends Module> T module(Class<T> c) {
		String key = c.getSimpleName().toLowerCase(Locale.ROOT);
		Module m = modules.get(key);
		if (m == null) {
			try {
				m = c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			m.server = this;
			m.store = store;
			modules.put(key, m);
		}
		return c.cast(m);
	}

	/** m=bask_order is the class BaskOrder, m=Users the class Users. */
	private Module module(String m) {
		StringBuilder name = new StringBuilder("shopserver.");
		boolean up = true;
		for (char ch : m.toCharArray()) {
			if (ch == '_') {
				up = true;
			} else {
				name.append(up ? Character.toUpperCase(ch) : ch);
				up = false;
			}
		}
		try {
			return module(Class.forName(name.toString()).asSubclass(Module.class));
		} catch (ClassNotFoundException | ClassCastException e) {
			return null;
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/t")) {
				reply(ex, 200, "application/json", new JSONObject().put("result", store.now()).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				reply(ex, 200, "image/png", Pictures.png(path));
			} else if (path.equals("/api.php")) {
				Req req = Req.read(ex);
				reply(ex, 200, "application/json; charset=utf-8", api(req).getBytes(StandardCharsets.UTF_8));
			} else {
				reply(ex, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String api(Req req) throws Exception {
		String a = req.get("a");
		Module module = module(req.get("m"));
		Method method = null;
		if (module != null) {
			for (Method each : module.getClass().getMethods()) {
				if (each.getName().equals(a) && each.getParameterTypes().length == 1 && each.getParameterTypes()[0] == Req.class) {
					method = each;
				}
			}
		}
		synchronized (this) {
			served.add(req.get("m") + "." + a);
			if (method == null) {
				System.err.println("shop server: no action m=" + req.get("m") + " a=" + a);
				return Module.fail("没有这个接口").toString();
			}
			try {
				return String.valueOf(method.invoke(module, req));
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
