/*
 * Base for every client. It holds the CRM and log service roots and builds endpoint URLs by
 * appending a path to one of them. Static helpers read the default roots from properties files
 * resolved against the working directory. If reading fails, they print the error and return null,
 * so a client built from them carries a null root.
 */
package peacock.yunfang.sdk.http.base;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 基础Client
 */
public abstract class BaseClient {

	public String CrmRestRoot;

	public String LogRestRoot;

	/**
	 * Plain concatenation: root "r/" and path "Company/Get" give "r/Company/Get"; a null root
	 * yields "nullCompany/Get".
	 */
	public String GetCrmRestRoot(String path) {
		return CrmRestRoot + path;
	}

	public String GetLogRestRoot(String path) {
		return LogRestRoot + path;
	}

	public BaseClient() {
	}

	public BaseClient(String crmRestRoot, String logRestRoot) {
		CrmRestRoot = crmRestRoot;
		LogRestRoot = logRestRoot;
	}

	// 从配置文件读取CRM接口地址
	protected static String GetCrmConfig() {
		Properties prop = new Properties();
		try (FileInputStream file = new FileInputStream("config/api.properties")) {
			prop.load(file);
			// Returns null when the file lacks the CrmRestUrl key.
			return prop.getProperty("CrmRestUrl");
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	// 从配置文件读取日志接口地址
	protected static String GetLogConfig() {
		Properties prop = new Properties();
		try (FileInputStream file = new FileInputStream("config/log.properties")) {
			prop.load(file);
			// Returns null when the file lacks the LogRestUrl key.
			return prop.getProperty("LogRestUrl");
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

}
