/*
 * Base response body for API calls that return no data: a success flag, an error message and an
 * app code, each bound by JAXB annotations to an XML element of the same name.
 */
package peacock.yunfang.sdk.api.base;

import javax.xml.bind.annotation.XmlElement;

/**
 * 不带返回值Api响应体基类
 */
public class WebApiResultWithVoide {
    @XmlElement(name ="IsSuccess")
    /**
     * 是否成功
     */
    public Boolean IsSuccess;

    @XmlElement(name = "Msg")
    /**
     * 错误信息
     */
    public String Msg;

    @XmlElement(name = "AppCode")
    /**
     * APP代号
     */
    public String AppCode;

    public WebApiResultWithVoide(String msg, Boolean IsSuccess) {
        this.Msg = msg;
        this.IsSuccess = IsSuccess;
    }

}
