/*
 * Points both Retrofit clients at a local JDK HTTP server through the api.host system property,
 * and checks that each client reaches it under its own base path. The server answers every path
 * with one body that parses both as a goals list and as FAQ categories.
 */
package fitnessapp.barqapps.retrofit;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.faq.Catagories;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;

import static org.junit.Assert.assertEquals;

public class RestClientTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // The property is cleared and the server stopped after each test, so later tests use the
        // default host.
        System.clearProperty("api.host");
        server.stop(0);
    }

    @Test
    public void hostSettingSendsBothClientsHereWithTheirPaths() throws Exception {
        final List<String> paths = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below for api.host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"success\":\"true\",\"Payload\":[{\"id\":1,\"title\":\"Lose weight\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before either client is built.
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());

        GoalsModel goals = new RestClient().createService(NetworkPostServices.class).postGoalsData("key", "en").execute().body();
        Catagories faq = ApiUtils.getAPIService().getCatagory().execute().body();

        assertEquals("Lose weight", goals.getPayload().get(0).getTitle());
        assertEquals(1, faq.getPayload().get(0).getId());
        // The calls run one after the other, so path 0 belongs to the goals call and path 1 to the
        // FAQ call, each under its own prefix.
        assertEquals("/dev-api/goals", paths.get(0));
        assertEquals("/fitness24-dev-api/showAllQA", paths.get(1));
    }
}
