/*
 * An AgentRequest whose only change is to report its type as RequestType.System.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IBusinessProcess;

public class SystemRequest extends AgentRequest {

	private static final long serialVersionUID = 1L;

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.System;
	}
}
