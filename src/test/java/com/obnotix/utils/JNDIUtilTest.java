/*
 * Tests JNDIUtil against two RMI registries on ports 10990 and 10991. Each binds a GreeterEJB with
 * its own prefix, so the answer shows which server a lookup reached. The configured provider URL
 * must point at the first registry. The test then changes that URL at runtime and expects the next
 * lookup to reach the second.
 */
package com.obnotix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.Context;
import javax.naming.NameNotFoundException;

import org.junit.Test;

/**
 * The JDK's RMI registry on localhost stands in for the EJB server's naming service.
 */
public class JNDIUtilTest {
	public interface Greeter extends Remote {
		String greet(String name) throws RemoteException;
	}

	static class PrefixGreeter implements Greeter {
		private final String prefix;
		PrefixGreeter(String prefix) { this.prefix = prefix; }
		public String greet(String name) { return prefix + name; }
	}

	@Test
	public void looksUpRemoteObjectsThroughJndiProperties() throws Exception {
		Registry first = LocateRegistry.createRegistry(10990);
		Registry second = LocateRegistry.createRegistry(10991);
		Greeter a = new PrefixGreeter("a:"), b = new PrefixGreeter("b:");
		// The URL is saved because the test changes the shared environment; the finally block puts
		// it back for later tests.
		String url = JNDIUtil.getEnvironment().getProperty(Context.PROVIDER_URL);
		try {
			first.bind("GreeterEJB", UnicastRemoteObject.exportObject(a, 0));
			second.bind("GreeterEJB", UnicastRemoteObject.exportObject(b, 0));
			// getEJB and lookupLocalObject must both reach the first registry through the
			// configured properties.
			assertEquals("a:x", JNDIUtil.<Greeter> getEJB("GreeterEJB").greet("x"));
			assertEquals("a:y", JNDIUtil.<Greeter> lookupLocalObject("GreeterEJB").greet("y"));
			try {
				JNDIUtil.getEJB("MissingEJB");
				fail("expected NameNotFoundException");
			} catch (NameNotFoundException expected) {
			}
			// This lookup reaching the second registry shows that the changed environment is read
			// again at lookup time.
			JNDIUtil.getEnvironment().setProperty(Context.PROVIDER_URL, "rmi://localhost:10991");
			assertEquals("b:z", JNDIUtil.<Greeter> getEJB("GreeterEJB").greet("z"));
		} finally {
			JNDIUtil.getEnvironment().setProperty(Context.PROVIDER_URL, url);
			// Unexporting frees the greeters and both registry ports, so the test can create the
			// registries again on a later run.
			for (Remote exported : new Remote[] { a, b, first, second })
				UnicastRemoteObject.unexportObject(exported, true);
		}
	}
}
