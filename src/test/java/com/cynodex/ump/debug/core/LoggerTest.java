/*
 * Checks that Logger sends info and performance lines to standard output and error lines to
 * standard error, by capturing both streams. It also checks that ApplicationSetting reads and
 * finds settings but refuses to store or delete them.
 */
package com.cynodex.ump.debug.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.cynodex.ump.agent.ILogger;
import com.cynodex.ump.agent.ILogger.LogType;

class LoggerTest {

	@Test
	void loggerWritesInfoToOutAndErrorsToErr() {
		// The original streams are saved and restored in finally, so a failing call can't leave
		// System.out or System.err captured.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			ILogger log = new Logger();
			log.addLog(LogType.INFO, "started");
			log.addLog(LogType.ERROR, "execute", "OrderAgent", "timeout");
			log.addPerformanceLog("run", "com.acme", "12 ms");
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String[] outLines = o.toString().split("\\R");
		// Only the info and performance entries go to out. Splitting on \R accepts any line-break
		// style.
		assertEquals(2, outLines.length);
		assertEquals("started", outLines[0]);
		assertTrue(outLines[1].matches(".*run.*com\\.acme 12 ms"));
		// The error goes to err as exactly one line: the method name, then the class name and the
		// message, ending in a line break.
		assertTrue(e.toString().matches("execute.*OrderAgent timeout\\R"));
	}

	@Test
	void applicationSettingsAreReadOnlyAndMatchWholeKeys() {
		HashMap<String, String> values = new HashMap<>(Map.of("app", "x", "app2", "y"));
		ApplicationSetting settings = new ApplicationSetting(values);
		assertEquals("x", settings.readApplicationSetting("app"));
		// The search ignores case but must match the whole key, so "APP" finds "app" and not
		// "app2".
		assertEquals(Map.of("app", "x"), settings.findApplicationSetting("APP"));
		assertThrows(UnsupportedOperationException.class, () -> settings.storeApplicationSetting("k", "v", false));
		assertThrows(UnsupportedOperationException.class, () -> settings.deleteApplicationSetting("app"));
	}
}
