/*
 * Response that returns a PL/SQL procedure object through its one getter.
 */
package com.cynodex.ump.agent;

import com.cynodex.jdbc.proxy.PLSQLProcedure;

public interface IOraclePLSQLResponse  extends IUMPResponse{
	
	public PLSQLProcedure getPLSqlProcedure();

}
