/*
 * Accepts TCP clients and hands each accepted one to its own ServerConnecton thread. The
 * constructor reads ServerPreferences, compiles the allowed and ignored address patterns, opens
 * the listening socket and records itself as the static instance that connections read preferences
 * from. start blocks in the accept loop until stop closes the socket, which makes accept throw and
 * ends the loop.
 */
package com.prinonex.remote.server;

import com.prinonex.remote.common.Utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Server {
	private final static int SERVER_PORT = 1729;
	private final static int MAX_CLIENTS = 50;
	
	private ServerSocket listenSocket;
	private boolean keepRunning;
	
	private ServerPreferences preferences;
	private static Server instance; 
	private String[] ignoreAddress;
	private String[] allowedAddress;
	
	public Server() throws IOException {
		init();
		instance = this;
	}
	
	public static Server getInstance(){
		return instance;
	}
	
	public void init() throws IOException {
		preferences = new ServerPreferences();
		initAddresses();
		// The second argument is the listen backlog, taken from the max clients setting.
		listenSocket = new ServerSocket(preferences.getPort(), preferences.getMaxClients());
	}
	
	public void start(){
		Utils.logInfo("Server started on port: "+preferences.getPort()+", Encryption Enabled: "+preferences.isEncrypt());
		keepRunning = true;
		try {
			while(keepRunning) {
				Socket socket = listenSocket.accept();
				socket.setTcpNoDelay(true);
				// A rejected socket is closed at once and gets no thread.
				if (!checkIPAdrress(socket.getInetAddress())){
					socket.close();
					Utils.logInfo("Rejected connection from Address : "+socket.getInetAddress().getHostAddress());
					continue;
				} else {
					Utils.logInfo("Connection Accepted from Address : "+socket.getInetAddress().getHostAddress());
				}
				ServerConnecton sc;
				try {
					sc = new ServerConnecton(socket);
					Thread thread = new Thread(sc);
					thread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			listenSocket.close();
		} catch (Exception e) {
			// Once stop has cleared keepRunning, the exception comes from the closed socket and is
			// not printed.
			if (keepRunning) e.printStackTrace();
			stop();
		}
	}
	
	private void initAddresses(){
		List ignores = preferences.getIgnoreAddress();
		if (ignores == null) ignores = new ArrayList();
		List allows = preferences.getAllowedAddress();
		if (allows == null) allows = new ArrayList();
		//convert to reg ex
		String ra;
		ignoreAddress = new String[ignores.size()];
		for (int i = 0; i < ignores.size(); i++){
			// Dots are escaped before * becomes .*, so the dot that is added is not escaped;
			// 192.168.* becomes 192\.168\..*
			ra = Utils.replace((String)ignores.get(i), ".", "\\.");
			ra = Utils.replace(ra, "*", ".*");
			ignoreAddress[i] = ra;
		}
		
		allowedAddress = new String[allows.size()];
		for (int i = 0; i < allows.size(); i++){
			ra = Utils.replace((String)allows.get(i), ".", "\\.");
			ra = Utils.replace(ra, "*", ".*");
			allowedAddress[i] = ra;
		}
	}
	
	public boolean checkIPAdrress(InetAddress address){
		String hostAdress = address.getHostAddress();
		if (hostAdress == null || hostAdress.length() == 0){
			hostAdress = address.getHostName();
		}
		// Ignore patterns win over allow patterns, and an address matching neither is refused, so
		// an empty allow list rejects everyone.
		for (int i = 0; i < ignoreAddress.length; i++){
			if (isMatches(ignoreAddress[i], hostAdress)){
				return false;
			}
		}
		for (int i = 0; i < allowedAddress.length; i++){
			if (isMatches(allowedAddress[i], hostAdress)){
				return true;
			}
		}
		return false;
	}
	
	public boolean isMatches(String re, String address) {
		return address.matches(re);
	}
	
	public void stop(){
		keepRunning = false;
		try {
			listenSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Getter Setter Methods
	public ServerPreferences getPreferences() {
		return preferences;
	}
	
	
	public static void main(String[] args) {
		try{
			if (args.length == 0 || "start".equals(args[0])){
				Server server = new Server();
				server.start();
			} else if ("stop".equals(args[0])){
				if (Server.getInstance() == null){
					Utils.logInfo("No server runs in this JVM; stop it in the JVM that started it");
				} else {
					Server.getInstance().stop();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
