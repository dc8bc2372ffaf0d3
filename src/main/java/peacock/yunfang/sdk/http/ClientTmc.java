/*
 * Client authenticated by signature. Each constructor rejects an empty userKeyId, signature or
 * time and stores them. It then asks the CRM server, through OAuth/CheckSignature, whether the
 * signature is valid. InterfaceSelector is built only after that check passes, so a rejected
 * signature leaves no usable client. The current user account is fetched lazily through that
 * selector and cached.
 */
package peacock.yunfang.sdk.http;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import peacock.yunfang.exception.ApiBusinessException;
import peacock.yunfang.exception.ClientErrorException;
import peacock.yunfang.exception.OAuthLoginErrorException;
import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.helper.DataCheckHelper;
import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.base.InterfaceSelector;
import peacock.yunfang.sdk.tools.HttpHelper;

/**
 * TMC客户端
 */
public class ClientTmc extends BaseClient {

	// 标准Sdk接口
	public InterfaceSelector API;

	/**
	 * Set once per constructor before CheckSignature reads them.
	 */
	public final String UserKeyId;
	private final String Signature;
	private final String Time;
	/**
	 * Optional extra value sent as the param query field; only the six-argument constructor sets
	 * it.
	 */
	private String _param;

	// 当前访问用户名
	private String _userAccount;

	public String GetUserAccount() throws JsonParseException, JsonMappingException, IOException, Exception {
		// Fetches the account once through Account.Get and caches it. A null user throws
		// ApiBusinessException and nothing is cached, so the next call retries.
		if (_userAccount == null || _userAccount == "") {
			UserApiDto nowUser = API.CrmApi.Account.Get();
			if (nowUser == null) {
				throw new ApiBusinessException("当前访问用户身份有误!");
			}
			_userAccount = nowUser.UserAccount;
		}

		return _userAccount;
	}

	public ClientTmc(String userKeyId, String signature, String time) throws Exception {
		super(GetCrmConfig(), GetLogConfig());
		DataCheckHelper.IsNotNullOrEmpty(userKeyId, "userKeyId");
		DataCheckHelper.IsNotNullOrEmpty(signature, "signature");
		DataCheckHelper.IsNotNullOrEmpty(time, "time");

		this.UserKeyId = userKeyId;
		this.Signature = signature;
		this.Time = time;
		// Must follow the field assignments because it reads them, and must precede building API
		// so a failed check throws before any interface exists.
		CheckSignature();
		API = new InterfaceSelector(this);
	}

	public ClientTmc(String userKeyId, String signature, String time, String param, String crmRestRoot,
			String logRestRoot) throws Exception {
		super(crmRestRoot, logRestRoot);
		DataCheckHelper.IsNotNullOrEmpty(userKeyId, "userKeyId");
		DataCheckHelper.IsNotNullOrEmpty(signature, "signature");
		DataCheckHelper.IsNotNullOrEmpty(time, "time");

		this.UserKeyId = userKeyId;
		this.Signature = signature;
		this.Time = time;
		this._param = param;
		// Assigned before CheckSignature so the check includes it.
		CheckSignature();
		this.API = new InterfaceSelector(this);
	}

	public ClientTmc(String userKeyId, String signature, String time, String crmRestRoot, String logRestRoot)
			throws Exception {
		super(crmRestRoot, logRestRoot);
		DataCheckHelper.IsNotNullOrEmpty(userKeyId, "userKeyId");
		DataCheckHelper.IsNotNullOrEmpty(signature, "signature");
		DataCheckHelper.IsNotNullOrEmpty(time, "time");

		this.UserKeyId = userKeyId;
		this.Signature = signature;
		this.Time = time;
		CheckSignature();
		this.API = new InterfaceSelector(this);
	}

	private void CheckSignature() throws ClientErrorException, UnsupportedEncodingException {
		// The path is concatenated directly, so the CRM root must carry its own trailing
		// separator.
		String checkSignatureUrl = CrmRestRoot + "OAuth/CheckSignature";

		// Each value is UTF-8 URL-encoded; for example "a b" becomes "a+b".
		checkSignatureUrl += "?signature=" + URLEncoder.encode(Signature, "utf-8");
		checkSignatureUrl += "&userKeyId=" + URLEncoder.encode(UserKeyId, "utf-8");
		checkSignatureUrl += "&time=" + URLEncoder.encode(Time, "utf-8");

		if (_param != null && _param != "") {
			checkSignatureUrl += "&param=" + URLEncoder.encode(_param, "utf-8");
		} else {
			// A missing param is still sent as an empty param= field.
			checkSignatureUrl += "&param=";
		}

		try {
			WebApiResult<Boolean> result = HttpHelper.PostData(checkSignatureUrl);
			// A failed call, missing Data and a false result are all rejected.
			if (!result.IsSuccess || result.Data == null) {
				throw new OAuthLoginErrorException("非法的签名请求！");
			}
			if (!result.Data) {
				throw new OAuthLoginErrorException("非法的签名请求！");
			}
		} catch (Exception e) {
			throw new ClientErrorException(e.getMessage());
		}
	}

}
