/*
 * Wraps the CRM account endpoints. Each method builds a URL from the client's CRM root,
 * URL-encodes string parameters in UTF-8, and calls HttpHelper with the inherited Token and IsTmc
 * flag. Create, Update, every ChangePassword overload and Delete throw ApiBusinessException
 * carrying the server message on failure. Single-user lookups return null, list lookups return an
 * empty list, and UpdatePhone returns false.
 */
package peacock.yunfang.sdk.interfaces;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import peacock.yunfang.exception.ApiBusinessException;
import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.api.base.WebApiResultWithVoide;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.command.UpdateUserApiCommand;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.entities.api.UserPowerApiDto;
import peacock.yunfang.sdk.entities.api.UserRoleApiDto;
import peacock.yunfang.sdk.entities.api.WorkRangeTreeApiDto;
import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.base.BaseHttpInterface;
import peacock.yunfang.sdk.tools.HttpHelper;

/**
 * 帐号接口
 */
public class AccountInterface extends BaseHttpInterface {

	public AccountInterface(BaseClient client) throws Exception {
		super(client);
	}

	/**
	 * 创建用户
	 */
	public UserApiDto Create(CreateUserApiCommand command) throws Exception {
		// ApplyType is appended as is, without URL encoding.
		String url = Client.GetCrmRestRoot("Account/Create?applyType=" + command.ApplyType);
		// Only the listed command fields are copied into a fresh DTO; CompanyName is explicitly
		// cleared and Id is never set.
		UserApiDto postData = new UserApiDto();
		postData.CompanyId = command.CompanyId;
		postData.CompanyName = null;
		postData.Desc = command.Desc;
		postData.UserAccount = command.UserAccount;
		postData.UserName = command.UserName;
		postData.Password = command.Password;
		postData.UserRoleIds = command.UserRoleIds;
		postData.Phone = command.Phone;
		postData.Email = command.Email;
		WebApiResult<UserApiDto> result = HttpHelper.PostData(url, postData, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
		// Success is judged by IsSuccess alone, so Data is returned as the server sent it.
		return result.Data;
	}

	/**
	 * 更新用户
	 */
	public UserApiDto Update(UpdateUserApiCommand command) throws Exception {
		String url = Client.GetCrmRestRoot("Account/Update");
		UserApiDto postData = new UserApiDto();
		postData.Id = command.Id;
		// ClientIdentifier is explicitly cleared; UserAccount, Password, Phone and Email are not
		// copied on update.
		postData.ClientIdentifier = null;
		postData.Desc = command.Desc;
		postData.UserName = command.UserName;
		postData.UserRoleIds = command.UserRoleIds;
		// CompanyId is copied only when positive, so 0 or a negative value leaves the DTO field
		// unset.
		if (command.CompanyId > 0) {
			postData.CompanyId = command.CompanyId;
		}
		WebApiResult<UserApiDto> result = HttpHelper.PostData(url, postData, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
		return result.Data;
	}

	/**
	 * 获取当前访问用户信息
	 */
	public UserApiDto UserApiDto() throws JsonParseException, JsonMappingException, IOException, Exception {
		// Issues the same request as Get() and returns null on failure in the same way.
		String url = Client.GetCrmRestRoot("Account/Get");
		WebApiResult<UserApiDto> result = HttpHelper.GetDataForJson(url, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 修改密码
	 */
	public void ChangePassword(String oldPassWord, String newPassWord) throws Exception {
		String url = Client.GetCrmRestRoot("Account/ChangePassword");
		// URLEncoder.encode throws NullPointerException for a null password, before any request is
		// sent.
		url += "?oldPassWord=" + URLEncoder.encode(oldPassWord, "utf-8");
		url += "&newPassWord=" + URLEncoder.encode(newPassWord, "utf-8");
		WebApiResultWithVoide result = HttpHelper.PostData(url, Token, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
	}

	/**
	 * 更换用户注册手机
	 */
	public boolean UpdatePhone(long userId, String phone) throws Exception {
		String url = Client.GetCrmRestRoot("Account/UpdatePhone");
		url += "?userId=" + userId;
		url += "&phone=" + URLEncoder.encode(phone, "utf-8");

		// Any failure, including a server rejection, is reported only as false; the server message
		// is discarded.
		WebApiResult<Boolean> result = HttpHelper.PostData(url, Token, null, IsTmc);
		if (result.IsSuccess == false) {
			return false;
		}
		return result.Data;
	}

	/**
	 * 修改当前访问用户密码(参数：true已加密，false未加密)
	 */
	public void ChangePassword(String oldPassWord, String newPassWord, boolean isMd5) throws Exception {
		String url = Client.GetCrmRestRoot("Account/ChangePassword");
		url += "?oldPassWord=" + URLEncoder.encode(oldPassWord, "utf-8");
		url += "&newPassWord=" + URLEncoder.encode(newPassWord, "utf-8");
		// The flag is appended as the text true or false, telling the server whether the passwords
		// are already hashed.
		url += "&isMd5=" + isMd5;
		WebApiResultWithVoide result = HttpHelper.PostData(url, Token, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
	}

	/**
	 * 获取当前用户的权限列表
	 */
	public List<UserPowerApiDto> GetUserPower(String appCode) throws JsonParseException, JsonMappingException,
			IOException, Exception {
		String url = Client.GetCrmRestRoot("Account/GetUserPower");
		url += "?appCode=" + URLEncoder.encode(appCode, "utf-8");
		// Parsed as a list of UserPowerApiDto; an empty list is returned on failure, so callers
		// can iterate without a null check.
		WebApiResult<List<UserPowerApiDto>> result = HttpHelper.GetDataForJsonList(url, Token, UserPowerApiDto.class,
				IsTmc);
		if (result.IsSuccess == false) {
			return new ArrayList<UserPowerApiDto>();
		}
		return result.Data;
	}

	/**
	 * 获取当前访问用户角色
	 */
	public List<UserRoleApiDto> GetUserRole() throws JsonParseException, JsonMappingException, IOException, Exception {
		String url = Client.GetCrmRestRoot("Account/GetUserRole");
		WebApiResult<List<UserRoleApiDto>> result = HttpHelper.GetDataForJsonList(url, Token, UserRoleApiDto.class,
				IsTmc);
		if (result.IsSuccess == false) {
			return new ArrayList<UserRoleApiDto>();
		}
		return result.Data;
	}

	/**
	 * 获取用户工作范围集合
	 */
	public List<WorkRangeTreeApiDto> GetUserWorkRangeTree(String appCode) throws JsonParseException,
			JsonMappingException, IOException {
		// Without a userId the request targets the current user's work range.
		String url = Client.GetCrmRestRoot("Account/GetUserForWorkRangeTree?appCode=" + URLEncoder.encode(appCode, "utf-8"));
		WebApiResult<List<WorkRangeTreeApiDto>> result = HttpHelper.GetDataForJsonList(url, Token,
				WorkRangeTreeApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return new ArrayList<WorkRangeTreeApiDto>();
		}
		return result.Data;
	}

	/**
	 * 获取指定用户工作范围集合
	 */
	public List<WorkRangeTreeApiDto> GetUserWorkRangeTree(long userId, String appCode) throws JsonParseException,
			JsonMappingException, IOException {
		// The userId goes first in the query, followed by the encoded appCode.
		String url = Client.GetCrmRestRoot("Account/GetUserForWorkRangeTree?userId=" + userId);
		url += "&appCode=" + URLEncoder.encode(appCode, "utf-8");
		WebApiResult<List<WorkRangeTreeApiDto>> result = HttpHelper.GetDataForJsonList(url, Token,
				WorkRangeTreeApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return new ArrayList<WorkRangeTreeApiDto>();
		}
		return result.Data;
	}

	/**
	 * 获取指定用户信息
	 */
	public UserApiDto Get(long userId) throws JsonParseException, JsonMappingException, IOException {
		// The userId is appended as a decimal number, for example 42 becomes ?userId=42.
		String url = Client.GetCrmRestRoot("Account/Get?userId=" + userId);
		WebApiResult<UserApiDto> result = HttpHelper.GetDataForJson(url, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 获取当前访问用户信息
	 */
	public UserApiDto Get() throws JsonParseException, JsonMappingException, IOException {
		String url = Client.GetCrmRestRoot("Account/Get");
		WebApiResult<UserApiDto> result = HttpHelper.GetDataForJson(url, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 获取指定用户信息
	 */
	public UserApiDto GetForUserAccount(String userAccount) throws JsonParseException, JsonMappingException,
			IOException {
		// The account name is URL-encoded so spaces and reserved characters survive in the query.
		String url = Client.GetCrmRestRoot("Account/GetForUserAccount?userAccount=" + URLEncoder.encode(userAccount, "utf-8"));
		WebApiResult<UserApiDto> result = HttpHelper.GetDataForJson(url, Token, UserApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 更换用户密码
	 */
	public void ChangePassword(long userId, String oldPassWord, String newPassWord) throws Exception {
		String url = Client.GetCrmRestRoot("Account/ChangePassword");
		// This overload sends the old password with the target user's id.
		url += "?userId=" + userId;
		url += "&oldPassWord=" + URLEncoder.encode(oldPassWord, "utf-8");
		url += "&newPassWord=" + URLEncoder.encode(newPassWord, "utf-8");
		WebApiResultWithVoide result = HttpHelper.PostData(url, Token, null, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}

	}

	/**
	 * 更换用户密码
	 */
	public void ChangePassword(long userId, String newPassWord) throws Exception {
		// This overload sends only the new password for the target user; no old password is sent.
		String url = Client.GetCrmRestRoot("Account/ChangePassword");
		url += "?userId=" + userId;
		url += "&newPassWord=" + URLEncoder.encode(newPassWord, "utf-8");
		WebApiResultWithVoide result = HttpHelper.PostData(url, Token, null, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
	}

	/**
	 * 删除用户
	 */
	public void Delete(long userId) throws Exception {
		// The user is identified by id in the query; the request has no body.
		String url = Client.GetCrmRestRoot("Account/Delete");
		url += "?userId=" + userId;

		WebApiResultWithVoide result = HttpHelper.PostData(url, Token, null, IsTmc);
		if (result.IsSuccess == false) {
			throw new ApiBusinessException(result.Msg);
		}
	}

}
