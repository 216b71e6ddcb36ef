/*
 * Builds a user with one backend account on a logical system that has one port, plus one frontend
 * device. It then walks that graph through the context interfaces only. A second test checks that
 * the constructors reject type names they don't know.
 */
package com.cynodex.ump.agent.context.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.cynodex.ump.agent.context.ILogicalSystem;
import com.cynodex.ump.agent.context.IPort;
import com.cynodex.ump.agent.context.IProperty;
import com.cynodex.ump.agent.context.IUser;
import com.cynodex.ump.agent.context.IUserB;
import com.cynodex.ump.agent.context.IUserF;

class ContextTest {

	@Test
	void userReachesItsBackendSystemAndPorts() {
		Port port = new Port("RFC");
		port.setName("ERP_RFC");
		port.setProperties(List.of(new IProperty() {
			public String getName() { return "client"; }
			public String getValue() { return "100"; }
		}));
		LogicalSystem erp = new LogicalSystem("SAP");
		erp.setName("ERP");
		erp.setPorts(List.of(port));
		UserBackend backend = new UserBackend();
		backend.setID("ERPUSER");
		backend.setLogicalSystem(erp);
		UserFrontend device = new UserFrontend();
		device.setID("device-1");
		device.setActivationTime(new Date(1000));
		// The type is given as a string and comes back as the enum constant IUser.User.Standard.
		User ann = new User("Standard");
		ann.setName("Ann");
		ann.setBackendUsers(List.of(backend));
		ann.setFrontendUsers(List.of(device));
		IUser user = ann;

		IUser.User type = user.getType();
		IUserB b = user.getBackendUsers().get(0);
		IUserF f = user.getFrontendUsers().get(0);
		ILogicalSystem ls = b.getLogicalSystem();
		assertEquals(IUser.User.Standard, type);
		assertEquals("ERPUSER", b.getID());
		assertEquals(ILogicalSystem.LogicalSystem.SAP, ls.getType());
		IPort p = ls.getPorts().get(0);
		assertEquals(List.of(IPort.Port.RFC, "ERP_RFC"), List.of(p.getType(), p.getName()));
		assertEquals("100", p.getProperties().get(0).getValue());
		// The backend hands back the very LogicalSystem object it was given, not a copy.
		assertSame(erp, ls);
		assertEquals(new Date(1000), f.getActivationTime());
		// The lock flag is never set, so false is the default.
		assertFalse(user.isLocked());
	}

	@Test
	void unknownTypeNamesAreRefused() {
		// Type names must match exactly: lowercase "standard" and an empty string are refused with
		// IllegalArgumentException, while null gives NullPointerException instead.
		assertThrows(IllegalArgumentException.class, () -> new User("standard"));
		assertThrows(IllegalArgumentException.class, () -> new LogicalSystem("Mainframe"));
		assertThrows(IllegalArgumentException.class, () -> new Port(""));
		assertThrows(NullPointerException.class, () -> new Port(null));
	}
}
