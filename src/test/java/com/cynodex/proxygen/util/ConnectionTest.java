package com.cynodex.proxygen.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cynodex.proxygen.SapSystem;
import com.cynodex.proxygen.controller.CustomDestinationProvider;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import org.junit.jupiter.api.Test;

class ConnectionTest {

	@Test
	void registeredDestinationsAreAnsweredByJCoUntilRemoved() throws Exception {
		Connection connection = SapSystem.connect("S1");
		connection.testConnection();
		assertNotNull(JCoDestinationManager.getDestination("S1").getRepository());

		com.cynodex.jco.Connection jcoConnection = new com.cynodex.jco.Connection("S1-jco");
		jcoConnection.setUser("tester");
		jcoConnection.registerDestination();
		jcoConnection.testConnection();

		CustomDestinationProvider.getInstance().removeDestination("S1");
		assertThrows(JCoException.class, connection::testConnection);
	}
}
