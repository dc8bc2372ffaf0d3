/*
 * Wraps the CRM company endpoints. Each method builds a URL from the client's CRM root, sends the
 * inherited Token and IsTmc flag through HttpHelper, and returns the server's Data. Every method
 * here returns null on failure, including Create, Update and the list call, and the server message
 * is discarded. Callers must therefore check for null rather than catch an exception.
 */
package peacock.yunfang.sdk.interfaces;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.List;

import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.command.CreateCompanyCommand;
import peacock.yunfang.sdk.command.UpdateCompanyCommand;
import peacock.yunfang.sdk.entities.api.CompanyApiDto;
import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.base.BaseHttpInterface;
import peacock.yunfang.sdk.tools.HttpHelper;

/**
 * 公司接口
 */
public class CompanyInterface extends BaseHttpInterface {

	public CompanyInterface(BaseClient client) throws Exception {
		super(client);
	}

	/**
	 * 获取我的公司信息
	 **/
	public CompanyApiDto Get() throws JsonParseException, JsonMappingException, IOException, Exception {
		// With no userId the request returns the current user's company.
		String url = Client.GetCrmRestRoot("Company/Get");
		WebApiResult<CompanyApiDto> result = HttpHelper.GetDataForJson(url, Token, CompanyApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 获取公司列表
	 **/
	public List<CompanyApiDto> GetList() throws JsonParseException, JsonMappingException, IOException, Exception {
		// Failure yields null here, not an empty list.
		String url = Client.GetCrmRestRoot("Company/GetList");
		WebApiResult<List<CompanyApiDto>> result = HttpHelper.GetDataForJsonList(url, Token, CompanyApiDto.class,
				IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 创建公司
	 **/
	public CompanyApiDto Create(CreateCompanyCommand command) throws Exception {
		String url = Client.GetCrmRestRoot("Company/Create");
		// Create copies BaseCompanyId and CompanyCode, which Update does not send.
		CompanyApiDto postData = new CompanyApiDto();
		postData.Address = command.Address;
		postData.BaseCompanyId = command.BaseCompanyId;
		postData.CompanyCode = command.CompanyCode;
		postData.CompanyName = command.CompanyName;
		postData.Corporation = command.Corporation;
		postData.CorporationPhone = command.CorporationPhone;
		postData.Remark = command.Remark;
		postData.Tel = command.Tel;
		WebApiResult<CompanyApiDto> result = HttpHelper.PostData(url, postData, Token, CompanyApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 更新公司
	 **/
	public CompanyApiDto Update(UpdateCompanyCommand command) throws Exception {
		String url = Client.GetCrmRestRoot("Company/Update");
		// Update identifies the company by Id and sets BaseCompanyName to an empty string;
		// CompanyCode and BaseCompanyId are not copied.
		CompanyApiDto postData = new CompanyApiDto();
		postData.Address = command.Address;
		postData.Id = command.Id;
		postData.BaseCompanyName = "";
		postData.CompanyName = command.CompanyName;
		postData.Corporation = command.Corporation;
		postData.CorporationPhone = command.CorporationPhone;
		postData.Remark = command.Remark;
		postData.Tel = command.Tel;
		WebApiResult<CompanyApiDto> result = HttpHelper.PostData(url, postData, Token, CompanyApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

	/**
	 * 获取指定用户公司信息
	 **/
	public CompanyApiDto Get(long userId) throws JsonParseException, JsonMappingException, IOException {
		// The userId is appended as a decimal query value to request another user's company.
		String url = Client.GetCrmRestRoot("Company/Get?userId=" + userId);
		WebApiResult<CompanyApiDto> result = HttpHelper.GetDataForJson(url, Token, CompanyApiDto.class, IsTmc);
		if (result.IsSuccess == false) {
			return null;
		}
		return result.Data;
	}

}
