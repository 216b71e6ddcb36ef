/*
 * Request that carries a PL/SQL procedure object, set through its one setter.
 */
package com.cynodex.ump.agent;

import com.cynodex.jdbc.proxy.PLSQLProcedure;

public interface IOraclePLSQLRequest  extends IUMPRequest{
	
	public void setPLSQLProcedure(PLSQLProcedure proc);

}
