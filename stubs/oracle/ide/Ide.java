/*
 * Stand-in for the JDeveloper IDE host's Ide class (the IDE can't be had).
 * The Oracle home is the folder named by the system property oracle.home, or the environment
 * variable ORACLE_HOME, or else the working folder.
 */
package oracle.ide;

public class Ide {
	public static String getOracleHomeDirectory() {
		String home = System.getProperty("oracle.home", System.getenv("ORACLE_HOME"));
		return home != null ? home : System.getProperty("user.dir");
	}
}
