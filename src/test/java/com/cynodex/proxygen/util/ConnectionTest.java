/*
 * Checks that a destination opened with SapSystem.connect answers JCo lookups and repository
 * requests. It also checks that a com.cynodex.jco.Connection can register and test its own
 * destination beside it, and that removing the first name from CustomDestinationProvider makes the
 * next connection test fail.
 */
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
		Connection connection = SapSystem.connect("LOGON");
		connection.testConnection();
		// getRepository looks the name up again, so a non-null repository also shows that the
		// provider still holds "LOGON".
		assertNotNull(JCoDestinationManager.getDestination("LOGON").getRepository());

		com.cynodex.jco.Connection jcoConnection = new com.cynodex.jco.Connection("LOGON-jco");
		jcoConnection.setUser("tester");
		jcoConnection.registerDestination();
		jcoConnection.testConnection();

		CustomDestinationProvider.getInstance().removeDestination("LOGON");
		// The lookup refuses a name that no provider holds, so the same connection object that
		// passed above must now throw.
		assertThrows(JCoException.class, connection::testConnection);
	}
}
