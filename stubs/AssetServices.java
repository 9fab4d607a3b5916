// Stand-in for the asset-make (port 8300) and asset-type (port 8306) microservices that the purchase-order
// service calls through AssetMakeServiceClient and AssetTypeServiceClient; the real services can't be had here.
// It serves only GET /asset_make_service/single/{code}/{year}/{number} and
// GET /asset_type_service/single/{code}/{year}/{number}: the record of that id in stubs/asset_makes.properties
// or stubs/asset_types.properties as JSON, or 404 for an id it doesn't hold.
// Start it from the project root: java stubs/AssetServices.java

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AssetServices {

	public static void main(String[] args) throws IOException {
		serve(8300, "/asset_make_service/single/", "stubs/asset_makes.properties");
		serve(8306, "/asset_type_service/single/", "stubs/asset_types.properties");
	}

	private static void serve(int port, String path, String dataFile) throws IOException {
		Properties records = new Properties();
		try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
			records.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(path, exchange -> {
			String id = exchange.getRequestURI().getPath().substring(path.length());
			String record = exchange.getRequestMethod().equals("GET") ? records.getProperty(id) : null;
			if (record == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = record.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

}
