/*
 * An AgentResponse that differs only in reporting RequestType.System as its type.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IBusinessProcess;

public class SystemResponse extends AgentResponse {

	private static final long serialVersionUID = 1L;

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.System;
	}

}
