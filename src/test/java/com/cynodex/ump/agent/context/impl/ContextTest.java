package com.cynodex.ump.agent.context.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.cynodex.ump.agent.context.ILogicalSystem;
import com.cynodex.ump.agent.context.IPort;
import com.cynodex.ump.agent.context.IUser;
import com.cynodex.ump.agent.context.IUserB;
import com.cynodex.ump.agent.context.IUserF;

class ContextTest {

	@Test
	void userReachesItsBackendSystemAndPorts() {
		Port port = new Port("RFC");
		port.setName("ERP_RFC");
		LogicalSystem erp = new LogicalSystem("SAP");
		erp.setName("ERP");
		erp.setPorts(List.of(port));
		UserBackend backend = new UserBackend();
		backend.setID("ERPUSER");
		backend.setLogicalSystem(erp);
		UserFrontend device = new UserFrontend();
		device.setID("device-1");
		device.setActivationTime(new Date(1000));
		User user = new User("Standard");
		user.setName("Ann");
		user.setBackendUsers(List.of(backend));
		user.setFrontendUsers(List.of(device));

		IUser.User type = user.getType();
		IUserB b = user.getBackendUsers().get(0);
		IUserF f = user.getFrontendUsers().get(0);
		ILogicalSystem ls = b.getLogicalSystem();
		assertEquals(IUser.User.Standard, type);
		assertEquals("ERPUSER", b.getID());
		assertEquals(ILogicalSystem.LogicalSystem.SAP, erp.getType());
		assertEquals(IPort.Port.RFC, ((Port) erp.getPorts().get(0)).getType());
		assertSame(erp, ls);
		assertEquals(new Date(1000), f.getActivationTime());
		assertFalse(user.isLocked());
	}

	@Test
	void unknownTypeNamesAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> new User("standard"));
		assertThrows(IllegalArgumentException.class, () -> new LogicalSystem("Mainframe"));
		assertThrows(IllegalArgumentException.class, () -> new Port(""));
		assertThrows(NullPointerException.class, () -> new Port(null));
	}
}
