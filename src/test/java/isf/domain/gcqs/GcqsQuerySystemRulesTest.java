/*
 * Calls GcqsQuerySystem directly, without the servlet, and compares the error code and description
 * that execute throws. Every case breaks one rule and keeps the other arguments valid, so the
 * expected code comes from that rule alone.
 */
package isf.domain.gcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import isf.util.GcqsQuerySystemException;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The argument rules of GcqsQuerySystem over the shipped catalogue, texts of the base bundle (es). */
public class GcqsQuerySystemRulesTest {

	/**
	 * Two well-formed ids, used as the id-array argument wherever a case tests another rule.
	 */
	static final String[] IDS = { "1", "2" };

	/** Each block is one ArgumentList: a String argument, or a String[] for an array. */
	static String error(String method, Object[]... blocks) {
		// Strings pass through as single values and each String[] becomes a Vector, so { IDS }
		// gives one block holding the Vector [1, 2].
		Vector lists = new Vector();
		for (Object[] block : blocks) {
			Vector arguments = new Vector();
			for (Object a : block)
				arguments.add(a instanceof String[] ? new Vector(Arrays.asList((String[]) a)) : a);
			lists.add(arguments);
		}
		GcqsQuerySystem qs = new GcqsQuerySystem(method, lists, 1, "Ana", 1, "es", "ES");
		try {
			qs.execute();
			// fail throws an AssertionError, which the catch does not take, so a method that runs
			// without error fails the test; the return only satisfies the compiler.
			fail("no error for " + lists);
			return null;
		} catch (GcqsQuerySystemException e) {
			return e.getErrorCode() + " " + e.getDescription();
		} finally {
			// Runs on error and on success, so statements opened by execute are closed either way.
			qs.closeStatements();
		}
	}

	/**
	 * The four arguments of getCustomerOrders' second block: ids, a timestamp, a decimal and a
	 * one-status array; callers vary only the timestamp and the decimal.
	 */
	static Object[] orders(String timestamp, String decimal) {
		return new Object[] { IDS, timestamp, decimal, new String[] { "DELIVERED" } };
	}

	@Test
	public void methodBlockAndArgumentCounts() {
		assertEquals("7 El metodo no existe (noSuchMethod)", error("noSuchMethod", new Object[0]));
		assertEquals("6 El numero de bloques de argumentos y el numero de consultas no coinciden (bloques esperados: 2)",
			error("getCustomerOrders", new Object[] { IDS }));
		assertEquals("1 Número de argumentos incorrecto (esperados: 2)",
			error("getOrderSummary", new Object[] { "2024-01-01" }));
	}

	@Test
	public void badValueOfEachType() {
		assertEquals("3 Se esperaba un numero (recibido: x)",
			error("getCustomerOrders", new Object[] { new String[] { "1", "x" } }, orders("2024-01-01 00:00:00", "1")));
		assertEquals("8 Numero decimal incorrecto (recibido: 12,5)",
			error("getCustomerOrders", new Object[] { IDS }, orders("2024-01-01 00:00:00", "12,5")));
		assertEquals("4 Formato de timestamp incorrecto (recibido: 2024-01-01)",
			error("getCustomerOrders", new Object[] { IDS }, orders("2024-01-01", "1")));
		assertEquals("2 Formato de fecha incorrecto (recibido: 2024-02-30)",
			error("getOrderSummary", new Object[] { "2024-02-30", "00:00:00" }));
		assertEquals("5 Formato de hora incorrecto (recibido: 9:00)",
			error("getOrderSummary", new Object[] { "2024-01-01", "9:00" }));
	}

	@Test
	public void arrayAndSingleValueMismatchAndEmptyArray() {
		// A one-element array where a date is expected gives code 12; the received value is
		// printed in Vector form, as [2024-01-01].
		assertEquals("12 Tipo de argumento no válido: se seperaba un valor primitivo (recibido: [2024-01-01])",
			error("getOrderSummary", new Object[] { new String[] { "2024-01-01" }, "00:00:00" }));
		assertEquals("11 Tipo de argumento no válido: se esperaba un array de valores (recibido: 1)",
			error("getCustomerOrders", new Object[] { "1" }, orders("2024-01-01 00:00:00", "1")));
		// <argument/>: the empty text of an argument with no values
		assertEquals("19 No se permite arrays vacios",
			error("getCustomerOrders", new Object[] { "" }, orders("2024-01-01 00:00:00", "1")));
	}
}
