/*
 * Stand-in for the radio stations' stream servers, which can't be reached from here. A small HTTP
 * server on 127.0.0.1 that answers every path with an endless WAV stream of a generated tone; the
 * stations shipped in res/values/stations.xml point at it. It records the paths it was asked for.
 */
package radiostream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StreamServer {
	public static final int PORT = 8765;
	private static final int RATE = 8000;

	private final HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	public StreamServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::stream);
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stream-server");
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	/** The paths asked for so far, oldest first. */
	public List<String> getRequests() {
		return requests;
	}

	private void stream(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().getPath());
		exchange.getResponseHeaders().set("Content-Type", "audio/wav");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(header());
			// A 440 Hz tone, a tenth of a second a chunk, until the player hangs up.
			ByteBuffer chunk = ByteBuffer.allocate(RATE / 10 * 2).order(ByteOrder.LITTLE_ENDIAN);
			for (long sample = 0;; ) {
				chunk.clear();
				while (chunk.hasRemaining()) {
					chunk.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / RATE)));
				}
				out.write(chunk.array());
			}
		} catch (IOException hungUp) {
			exchange.close();
		}
	}

	/** A 16-bit mono PCM header whose sizes say the stream has no end. */
	private static byte[] header() {
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(0xFFFFFFFF).put("WAVEfmt ".getBytes());
		header.putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2);
		header.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(0xFFFFFFFF);
		return header.array();
	}
}
