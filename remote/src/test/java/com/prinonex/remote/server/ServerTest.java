/*
 * Starts the real Server once on a free port, using a settings file it writes with encryption off
 * and the password stored encrypted, then talks to it over plain sockets with DataInterface. The
 * tests cover the address lists, ignored and departing clients, and the handshake and CONNECT
 * exchange. The teardown stops the server and checks that it is gone.
 */
package com.prinonex.remote.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinonex.remote.common.DataInterface;
import com.prinonex.remote.common.Result;
import com.prinonex.remote.common.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerTest {
	private static int port;
	private static Thread serverThread;

	@BeforeAll
	static void startServer() throws Exception {
		// Binding port 0 lets the system pick a free port, which is released at once for the
		// server to take.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// the server reads ../conf/RemoteServer.props of the folder it runs in
		new File("../conf").mkdirs();
		try (FileWriter out = new FileWriter("../conf/RemoteServer.props")) {
			out.write("PORT=" + port + "\nUSER=admin\nPASSWORD=" + Utils.encrypt("secret") + "\nENCRYPT=false\n"
					+ "ALLOWED_ADDRESS=127.0.0.*, 10.*\nIGNORE_ADDRESS=127.0.0.2\n");
		}
		Server server = new Server();
		serverThread = new Thread(server::start);
		serverThread.start();
	}

	@AfterAll
	static void stopsWhenToldInItsJvm() throws Exception {
		Server.main(new String[] {"stop"});
		// After stop the thread must end within five seconds, and a new connection to the port
		// must be refused.
		serverThread.join(5000);
		assertFalse(serverThread.isAlive());
		assertThrows(IOException.class, () -> new Socket("127.0.0.1", port).close());
	}

	@Test
	void allowAndIgnoreListsMatchWholeAddressesWithWildcards() throws Exception {
		Server server = Server.getInstance();
		assertTrue(server.checkIPAdrress(InetAddress.getByName("127.0.0.1")));
		assertTrue(server.checkIPAdrress(InetAddress.getByName("127.0.0.12")));
		assertTrue(server.checkIPAdrress(InetAddress.getByName("10.1.2.3")));
		assertFalse(server.checkIPAdrress(InetAddress.getByName("127.0.0.2")));
		assertFalse(server.checkIPAdrress(InetAddress.getByName("100.0.0.1")));
		assertFalse(server.checkIPAdrress(InetAddress.getByName("110.0.0.1")));
		assertFalse(server.checkIPAdrress(InetAddress.getByName("192.168.0.1")));
	}

	@Test
	void ignoredClientIsDisconnected() throws Exception {
		try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), port, InetAddress.getByName("127.0.0.2"), 0)) {
			socket.setSoTimeout(5000);
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test
	void aClientThatGoesAwayIsClosedOnTheServer() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			socket.setSoTimeout(5000);
			DataInterface di = new DataInterface(socket.getInputStream(), socket.getOutputStream());
			di.writeRequest("HANDSHAKE", null);
			assertEquals("SUCCESS", di.readResult().getType());
			// Half-closing the output lets the server read end of stream; it must then close its
			// side, which the read sees as -1.
			socket.shutdownOutput();
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test
	void plainHandshakeThenConnectChecksTheStoredPassword() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			DataInterface di = new DataInterface(socket.getInputStream(), socket.getOutputStream());
			di.writeRequest("HANDSHAKE", null);
			Result handshake = di.readResult();
			assertEquals("SUCCESS", handshake.getType());
			// With ENCRYPT=false the handshake carries no key, so both ends keep writing plain
			// messages.
			assertNull(handshake.getData());

			Map params = new HashMap();
			params.put("user", "admin");
			params.put("password", "pass");
			params.put("CONNECTION_STRING", "DSN=none");
			di.writeRequest("CONNECT", params);
			// pass differs from the stored secret, so CONNECT is refused, and the same socket
			// carries on after the EXCEPTION reply.
			assertEquals("Invalid Remote Server user and/or password", assertThrows(Exception.class, di::readResultData).getMessage());

			params.put("password", "secret");
			di.writeRequest("CONNECT", params);
			// With the right password the request reaches the data source lookup, where DSN=none
			// is unknown.
			assertEquals("Data source name not found: none", assertThrows(Exception.class, di::readResultData).getMessage());

			di.writeRequest("CLOSE_CONNECTION", null);
			assertEquals("SUCCESS", di.readResult().getType());
		}
	}
}
