package com.cynodex.ump.agent.context;

/**
 * A frontend (device channel) of the application, as held by {@link IUserF}.
 */
public interface IFrontend {
}
