/*
 * Plain data carrier for a company with public mutable fields and no logic; BaseCompanyId is a
 * boxed Long, so it may be null.
 */
package peacock.yunfang.sdk.entities.api;

import peacock.yunfang.sdk.api.base.BaseApiDto;

/**
 * 公司实体
 */
public class CompanyApiDto extends BaseApiDto<Long> {
    public String CompanyName;
    public String CompanyCode;
    public Long BaseCompanyId;
    public String BaseCompanyName;
    public String Address;
    public String Tel;
    public String Corporation;
    public String CorporationPhone;
    public String Remark;
}
