/*
 * Runs the library's main helpers in order. It reads the db attributes and user beans from an XML
 * file, reads the server section of an INI file and converts its port to an Integer, then starts
 * an RMI registry on port 10999, binds a remote greeter in it and fetches it back through
 * JNDIUtil. Finally it unexports the greeter and the registry.
 */
import com.obnotix.utils.DefaultXmlParser;
import com.obnotix.utils.JNDIUtil;
import com.obnotix.utils.config.ConfigUtils;
import com.obnotix.utils.converter.DataConverter;
import com.obnotix.utils.converter.IDataConverter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

/**
 * The library's example, run from the project root. The JDK's RMI registry on localhost stands in
 * for the EJB server's naming service; example/jndi.properties points JNDIUtil at it.
 */
public class Example {
	public interface Greeter extends Remote {
		String greet(String name) throws RemoteException;
	}

	public static class User {
		private String name;
		private int age;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	public static void main(String[] args) throws Exception {
		DefaultXmlParser parser = new DefaultXmlParser();
		parser.setXmlFile("example/config.xml");
		parser.setRootName("/config");
		System.out.println("db: " + parser.getAttributes("db"));
		for (User user : parser.getObjects("user", User.class))
			System.out.println("user: " + user.getName() + ", " + user.getAge());

		Properties server = ConfigUtils.getIniConfig("example/config.ini", "server");
		System.out.println("server: " + server);
		IDataConverter converter = new DataConverter();
		// The INI value arrives as a String; unboxing port for the sum throws NullPointerException
		// if convert gives null.
		Integer port = (Integer) converter.convert(server.getProperty("port"), Integer.class);
		System.out.println("port + 1: " + (port + 1));

		// The EJB server's part: a naming service with one remote object bound in it.
		Registry registry = LocateRegistry.createRegistry(10999);
		Greeter greeter = name -> "Hello, " + name;
		// Port 0 lets RMI pick any free port; the stub that exportObject returns is what gets
		// bound, not the lambda itself.
		registry.bind("GreeterEJB", UnicastRemoteObject.exportObject(greeter, 0));

		Greeter ejb = JNDIUtil.getEJB("GreeterEJB");
		System.out.println("GreeterEJB: " + ejb.greet("ann"));

		// Both the greeter and the registry were exported, so each is unexported by itself; true
		// forces this even while calls are in progress.
		UnicastRemoteObject.unexportObject(greeter, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}
}
