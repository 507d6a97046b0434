import com.garbeno.data.SiebelDataBean;

/**
 * Logs in to an object-manager server (such as the stand-in in stubs/objmgr), prints the login
 * name and logs off. Arguments: connect string, user, password.
 */
public class LoginExample {
	public static void main(String[] args) throws Exception {
		SiebelDataBean bean = new SiebelDataBean();
		bean.login(args[0], args[1], args[2]);
		System.out.println("Logged in as " + bean.loginName());
		bean.logoff();
	}
}
