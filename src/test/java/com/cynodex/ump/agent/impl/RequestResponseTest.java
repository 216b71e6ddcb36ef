/*
 * Exercises the request and response classes through their agent interfaces. The tests check each
 * class's reported RequestType and its property store, the enum settings of the concrete requests,
 * and login return codes. They also cover an agent response's entities and messages, the FTP
 * temp-file hand-off under user.home, and SalesForce parameters.
 */
package com.cynodex.ump.agent.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.cynodex.lib.utility.BusinessEntity;
import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.lib.utility.JSONHandler;
import com.cynodex.lib.utility.ProcessAgentUtility;
import com.cynodex.lib.utility.Structure;
import com.cynodex.ump.agent.IAgentResponse;
import com.cynodex.ump.agent.IFTPRequest;
import com.cynodex.ump.agent.IHTTPRequest;
import com.cynodex.ump.agent.IJDBCRequest;
import com.cynodex.ump.agent.IODataRequest;
import com.cynodex.ump.agent.ISalesForceRequest;
import com.cynodex.ump.agent.IUMPCustomLogin;
import com.cynodex.ump.agent.IUMPLoginResponse;
import com.cynodex.ump.agent.IUMPRequest;
import com.cynodex.ump.agent.IUMPResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

class RequestResponseTest {

	@Test
	void eachRequestAndResponseReportsItsTypeAndKeepsProperties() {
		// The order of this list fixes the order of the expected types below.
		List<IUMPRequest> requests = List.of(new AgentRequest(), new SystemRequest(), new HTTPRequest(),
				new FTPRequest(), new SOAPRequest(), new SalesForceProcessor(), new RFCRequest(), new JDBCRequest(),
				new ODataRequest());
		for (IUMPRequest r : requests) {
			// Each request stores its own type name under "port", so the next assertion shows that
			// properties are kept per object.
			r.setProperty("port", r.getType().name());
		}
		assertEquals(List.of(RequestType.AGENT, RequestType.System, RequestType.HTTP, RequestType.FTP, RequestType.SOAP,
				RequestType.SalesForce, RequestType.RFC, RequestType.JDBC,
				RequestType.OData), requests.stream().map(IUMPRequest::getType).toList());
		assertEquals(List.of("AGENT", "System", "HTTP", "FTP", "SOAP", "SalesForce", "RFC", "JDBC", "OData"),
				requests.stream().map(r -> r.getProperty("port")).toList());
		// A key that was never set reads as null, not as an exception.
		assertNull(requests.get(0).getProperty("missing"));

		List<IUMPResponse> responses = List.of(new AgentResponse(), new SystemResponse(), new AttachmentResponse(),
				new FTPResponse(), new LdapResponse(), new ActiveDirectoryResponse(), new SOAPResponse(), new JDBCResponse(),
				new OracleResponse(), new ODataResponse());
		assertEquals(List.of(RequestType.AGENT, RequestType.System, RequestType.Attachment, RequestType.FTP,
				RequestType.LDAP, RequestType.ActiveDirectory, RequestType.SOAP, RequestType.JDBC, RequestType.OraclePLSQL,
				RequestType.OData),
				responses.stream().map(IUMPResponse::getType).toList());
		// A response that has not been filled in reports failure.
		assertTrue(responses.stream().noneMatch(IUMPResponse::isSuccess));
	}

	@Test
	void agentAsksForEachKindOfRequestAndReportsAPassedLogin() {
		HTTPRequest http = new HTTPRequest();
		http.setVerb(IHTTPRequest.HTTPVerb.POST);
		http.setMessageBody("{}");
		JDBCRequest jdbc = new JDBCRequest();
		jdbc.setRequestType(IJDBCRequest.Mode.Row);
		// The operation is kept even when the row itself is null. The same holds for setEntity
		// below.
		jdbc.setRow(IJDBCRequest.Operation.Update, null);
		ODataRequest odata = new ODataRequest();
		odata.setEntity(null, IODataRequest.Operation.Create);
		FTPRequest ftp = new FTPRequest();
		ftp.setCommand(IFTPRequest.FTPCommand.LIST);
		ftp.setMode(IFTPRequest.FTPMode.BINARY);
		SalesForceProcessor sf = new SalesForceProcessor();
		sf.setRequestType(ISalesForceRequest.SFRequestType.Query);
		sf.setQueryParameters("SELECT Name FROM Account");
		assertEquals(List.of(IHTTPRequest.HTTPVerb.POST, IJDBCRequest.Mode.Row, IJDBCRequest.Operation.Update,
				IODataRequest.Operation.Create, IFTPRequest.FTPCommand.LIST, IFTPRequest.FTPMode.BINARY,
				ISalesForceRequest.SFRequestType.Query),
				List.of(http.getVerb(), jdbc.getRequestType(), jdbc.getOperation(), odata.getOperation(),
						ftp.getCommand(), ftp.getMode(), sf.getRequestType()));

		// IUMPCustomLogin is used as a lambda, so it has a single abstract method, doLogin.
		IUMPCustomLogin login = (user, process) -> {
			UMPLoginResponse r = new UMPLoginResponse();
			r.setReturnCode(IUMPLoginResponse.ReturnCode.SUCCESS);
			return r;
		};
		IUMPLoginResponse passed = login.doLogin("ann", null);
		assertEquals(IUMPLoginResponse.ReturnCode.SUCCESS, passed.getReturnCode());
		// A response whose code was never set reports ERR_GENERAL.
		assertEquals(IUMPLoginResponse.ReturnCode.ERR_GENERAL, new UMPLoginResponse().getReturnCode());
	}

	@Test
	void agentResponseCarriesEntitiesAndMessages() {
		AgentResponse response = new AgentResponse();
		BusinessEntity be = new BusinessEntity();
		be.setName("Customer");
		be.setAction(BusinessEntity.Action.ADD);
		Structure header = new Structure();
		header.setName("HEAD");
		header.addField("ID", "42");
		be.setHeader(header);
		response.setBusinessEntities(List.of(be));
		response.setBusinessEntityNames(List.of("Customer", "Order"));
		response.addInfoMessage(new InfoMessage(InfoMessage.Type.APPLICATION, "warning", "stock low"));
		response.setSuccess(true);

		IAgentResponse out = response;
		assertTrue(out.isSuccess());
		assertFalse(out.isCustomOutput());
		assertEquals(List.of("Customer", "Order"), out.getBusinessEntityNames());
		InfoMessage msg = out.getInfoMessages().get(0);
		assertEquals(List.of(InfoMessage.Type.APPLICATION, "warning", "stock low"), List.of(msg.getType(), msg.getCategory(), msg.getMessage()));
		// The entities are turned into JSON with getJson and parsed back with
		// getBusninessEntities, so the header field and the action must both survive that round
		// trip.
		BusinessEntity sent = JSONHandler.getBusninessEntities(ProcessAgentUtility.getJson(out.getBusinessEntities()))[0];
		assertEquals("42", sent.getHeader().getField("ID"));
		assertEquals(BusinessEntity.Action.ADD, sent.getAction());

		// out and response are the same object, so clearing through the class is seen through the
		// interface.
		response.clearInfoMessages();
		assertTrue(out.getInfoMessages().isEmpty());
	}

	@Test
	void ftpRequestWritesOneTempFileUnderHomeThatTheResponseReads(@TempDir Path home) throws Exception {
		// user.home is redirected so the temp file lands in the JUnit temp directory. It is
		// restored in finally so later tests see the real value.
		String oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			FTPRequest request = new FTPRequest();
			// Closing the stream first ensures the bytes are on disk before the response reads the
			// file.
			try (OutputStream os = request.getOutputStream()) {
				os.write("payload".getBytes());
			}
			File temp = new File(request.getTempFileName());
			// The temp file sits one directory below home, not directly in it.
			assertEquals(home.toFile(), temp.getParentFile().getParentFile());
			// A second call gives null, so each request writes at most one temp file.
			assertNull(request.getOutputStream());

			FTPResponse response = new FTPResponse();
			response.setTempFileName(temp.getPath());
			try (InputStream in = response.getInputStream()) {
				assertEquals("payload", new String(in.readAllBytes()));
			}
			response.setTempFileName(new File(home.toFile(), "gone").getPath());
			// A path with no file behind it gives null rather than throwing.
			assertNull(response.getInputStream());
		} finally {
			System.setProperty("user.home", oldHome);
		}
	}

	@Test
	void salesForceParametersKeepOnlyTheLastCallInOrder() {
		SalesForceProcessor sf = new SalesForceProcessor();
		sf.setLoginParameters("u", "p");
		sf.setLoginParameters("user", "pwd");
		// A second login call replaces the first pair.
		assertEquals(List.of("user", "pwd"), sf.getLoginParameters());

		String[] ids = { "1", "2" };
		sf.setQueryParameters("SELECT");
		// Retrieve parameters replace the earlier query parameters in getParameters.
		sf.setRetrieveParameters("Name", "Account", ids);
		// List.equals compares arrays by identity, so this passes only if the very ids array is
		// kept, not a copy.
		assertEquals(List.of("Name", "Account", ids), sf.getParameters());
		Object[] data = { "a", "b", "c" };
		sf.setUpsertParameters("ExtId", data);
		// The upsert call replaces the retrieve parameters in the same way.
		assertEquals(List.of("ExtId", data), sf.getParameters());
	}
}
