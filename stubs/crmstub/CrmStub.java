// Stand-in for the CRM REST service, which can't be had here: not the real service. It answers the
// OAuth/*, Account/* and Company/* paths that the SDK calls, from data it holds in memory.
package crmstub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.entities.api.CompanyApiDto;
import peacock.yunfang.sdk.entities.api.TokenDto;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.entities.api.UserPowerApiDto;
import peacock.yunfang.sdk.entities.api.UserRoleApiDto;
import peacock.yunfang.sdk.entities.api.WorkRangeTreeApiDto;
import peacock.yunfang.sdk.helper.util.Jason;
import peacock.yunfang.sdk.tools.CryptHelper;

public class CrmStub {

    // A power or work-range node of an app, held by some roles.
    private static class Grant {
        final String appCode;
        final Object item;
        final long[] roleIds;

        Grant(String appCode, Object item, long[] roleIds) {
            this.appCode = appCode;
            this.item = item;
            this.roleIds = roleIds;
        }
    }

    private final HttpServer server;
    private final int tokenMinutes;
    private long lastId = 1;
    private final Map<Long, CompanyApiDto> companies = new LinkedHashMap<>();
    private final Map<Long, UserRoleApiDto> roles = new LinkedHashMap<>();
    private final Map<Long, UserApiDto> users = new LinkedHashMap<>();
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, TokenDto> tokens = new HashMap<>();
    private final List<Grant> grants = new ArrayList<>();

    public CrmStub(int port, int tokenMinutes) throws Exception {
        this.tokenMinutes = tokenMinutes;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);

        CompanyApiDto hq = new CompanyApiDto();
        hq.Id = 1L;
        hq.CompanyName = "总部";
        hq.CompanyCode = "HQ";
        companies.put(hq.Id, hq);
        role(1, "管理员");
        role(2, "业务员");
        UserApiDto admin = new UserApiDto();
        admin.Id = 1L;
        admin.UserAccount = "admin";
        admin.UserName = "系统管理员";
        admin.Password = md5("123456");
        admin.CompanyId = 1;
        admin.UserRoleIds = new long[] { 1 };
        admin.ClientIdentifier = "tmc-demo";
        users.put(admin.Id, admin);
        secrets.put("tmc-demo", "tmc-secret");
        power(1, "客户查看", "CustomerView", 1, 2);
        power(2, "客户编辑", "CustomerEdit", 1);
        power(3, "系统设置", "SystemSetting", 1);
        range(1, "全国", "/1/", 0, 1);
        range(2, "华东", "/1/2/", 1, 1, 2);
        range(3, "上海", "/1/2/3/", 2, 1, 2);
    }

    private void role(long id, String name) {
        UserRoleApiDto role = new UserRoleApiDto();
        role.Id = id;
        role.RoleName = name;
        roles.put(id, role);
    }

    private void power(long id, String name, String code, long... roleIds) {
        UserPowerApiDto power = new UserPowerApiDto();
        power.Id = id;
        power.PowerName = name;
        power.PowerCode = code;
        power.AppName = "CRM";
        power.IsUse = true;
        grants.add(new Grant("CRM", power, roleIds));
    }

    private void range(long id, String name, String xPath, long baseId, long... roleIds) {
        WorkRangeTreeApiDto node = new WorkRangeTreeApiDto();
        node.Id = id;
        node.Name = name;
        node.XPath = xPath;
        node.BaseWorkRangeTreeId = baseId;
        grants.add(new Grant("CRM", node, roleIds));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // Arguments: [port, default 18066] [token lifetime in minutes, default 120]
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18066;
        int minutes = args.length > 1 ? Integer.parseInt(args[1]) : 120;
        CrmStub stub = new CrmStub(port, minutes);
        stub.start();
        System.out.println("CRM stand-in at http://127.0.0.1:" + stub.port() + "/, tokens live " + minutes + " minutes");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        try {
            WebApiResult<Object> result;
            try {
                String path = exchange.getRequestURI().getPath().substring(1);
                result = answer(path, query(exchange.getRequestURI().getRawQuery()),
                        read(exchange.getRequestBody()), exchange.getRequestHeaders());
            } catch (Exception e) {
                result = fail("请求错误：" + e);
            }
            out = Jason.toJson(result).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private WebApiResult<Object> answer(String path, Map<String, String> q, String body, Headers headers)
            throws Exception {
        switch (path) {
        case "OAuth/Login": {
            String[] accountPaw = decrypt(headers.getFirst("Authorization")).split("/", 2);
            UserApiDto user = byAccount(accountPaw[0]);
            if (user == null || accountPaw.length < 2 || !md5(accountPaw[1]).equals(user.Password)) {
                return fail("用户账号密码不正确");
            }
            return ok(issue(user.UserAccount));
        }
        case "OAuth/GetToken": {
            TokenDto token = tokens.get(decrypt(headers.getFirst("Authorization")));
            return token == null ? fail("Token无效") : ok(issue(token.UserAccount));
        }
        case "OAuth/RefreshToken":
            for (TokenDto token : tokens.values()) {
                if (token.RefreshToken.equals(q.get("code"))) {
                    tokens.remove(token.Token);
                    return ok(issue(token.UserAccount));
                }
            }
            return fail("RefreshToken无效");
        case "OAuth/LogOut": {
            TokenDto token = tokens.remove(q.get("code"));
            return token == null ? fail("Token无效") : ok(token);
        }
        case "OAuth/CheckSignature": {
            String secret = secrets.get(q.get("userKeyId"));
            String param = q.containsKey("param") ? q.get("param") : "";
            return ok(secret != null
                    && md5(q.get("userKeyId") + q.get("time") + param + secret).equals(q.get("signature")));
        }
        case "Account/Create": {
            UserApiDto user = Jason.toObject(body, UserApiDto.class);
            if (!companies.containsKey(user.CompanyId)) {
                return fail("公司不存在");
            }
            if (byAccount(user.UserAccount) != null) {
                return fail("账号已存在");
            }
            user.Id = ++lastId;
            user.Password = md5(user.Password);
            user.ClientIdentifier = UUID.randomUUID().toString();
            users.put(user.Id, user);
            return ok(view(user));
        }
        case "Company/Create": {
            CompanyApiDto company = Jason.toObject(body, CompanyApiDto.class);
            for (CompanyApiDto other : companies.values()) {
                if (other.CompanyCode.equals(company.CompanyCode)) {
                    return fail("企业代码已存在");
                }
            }
            if (company.BaseCompanyId != null) {
                CompanyApiDto base = companies.get(company.BaseCompanyId);
                if (base == null) {
                    return fail("上级公司不存在");
                }
                company.BaseCompanyName = base.CompanyName;
            }
            company.Id = ++lastId;
            companies.put(company.Id, company);
            return ok(company);
        }
        }

        UserApiDto me = caller(headers);
        if (me == null) {
            return fail("未登录或身份无效");
        }
        UserApiDto target = q.containsKey("userId") ? users.get(Long.valueOf(q.get("userId"))) : me;
        switch (path) {
        case "Account/Update": {
            UserApiDto in = Jason.toObject(body, UserApiDto.class);
            UserApiDto user = users.get(in.Id);
            if (user == null) {
                return fail("用户不存在");
            }
            user.UserName = in.UserName;
            user.Desc = in.Desc;
            user.UserRoleIds = in.UserRoleIds;
            if (in.CompanyId > 0) {
                user.CompanyId = in.CompanyId;
            }
            return ok(view(user));
        }
        case "Account/Get":
            return target == null ? fail("用户不存在") : ok(view(target));
        case "Account/GetForUserAccount": {
            UserApiDto user = byAccount(q.get("userAccount"));
            return user == null ? fail("用户不存在") : ok(view(user));
        }
        case "Account/ChangePassword": {
            if (target == null) {
                return fail("用户不存在");
            }
            boolean isMd5 = Boolean.parseBoolean(q.get("isMd5"));
            String old = q.get("oldPassWord");
            if (old != null && !(isMd5 ? old : md5(old)).equals(target.Password)) {
                return fail("原密码不正确");
            }
            String paw = q.get("newPassWord");
            target.Password = isMd5 ? paw : md5(paw);
            return ok(null);
        }
        case "Account/UpdatePhone":
            if (target == null) {
                return ok(false);
            }
            target.Phone = q.get("phone");
            return ok(true);
        case "Account/GetUserPower":
            return ok(granted(me, q.get("appCode"), UserPowerApiDto.class));
        case "Account/GetUserRole": {
            List<UserRoleApiDto> list = new ArrayList<>();
            for (long id : roleIds(me)) {
                if (roles.containsKey(id)) {
                    list.add(roles.get(id));
                }
            }
            return ok(list);
        }
        case "Account/GetUserForWorkRangeTree":
            return target == null ? fail("用户不存在") : ok(granted(target, q.get("appCode"), WorkRangeTreeApiDto.class));
        case "Account/Delete":
            return users.remove(Long.valueOf(q.get("userId"))) == null ? fail("用户不存在") : ok(null);
        case "Company/Get": {
            CompanyApiDto company = target == null ? null : companies.get(target.CompanyId);
            return company == null ? fail("公司不存在") : ok(company);
        }
        case "Company/GetList":
            return ok(new ArrayList<>(companies.values()));
        case "Company/Update": {
            CompanyApiDto in = Jason.toObject(body, CompanyApiDto.class);
            CompanyApiDto company = companies.get(in.Id);
            if (company == null) {
                return fail("公司不存在");
            }
            company.CompanyName = in.CompanyName;
            company.Address = in.Address;
            company.Tel = in.Tel;
            company.Corporation = in.Corporation;
            company.CorporationPhone = in.CorporationPhone;
            company.Remark = in.Remark;
            return ok(company);
        }
        default:
            return fail("未知接口：" + path);
        }
    }

    // The user behind a token (Authorization) or a TMC key (UserKeyId); null for neither.
    private UserApiDto caller(Headers headers) {
        TokenDto token = tokens.get(String.valueOf(headers.getFirst("Authorization")));
        if (token != null) {
            return byAccount(token.UserAccount);
        }
        String key = headers.getFirst("UserKeyId");
        for (UserApiDto user : users.values()) {
            if (key != null && key.equals(user.ClientIdentifier)) {
                return user;
            }
        }
        return null;
    }

    private UserApiDto byAccount(String account) {
        for (UserApiDto user : users.values()) {
            if (user.UserAccount.equals(account)) {
                return user;
            }
        }
        return null;
    }

    private List<Object> granted(UserApiDto user, String appCode, Class<?> type) {
        List<Object> list = new ArrayList<>();
        for (Grant grant : grants) {
            if (grant.appCode.equals(appCode) && type.isInstance(grant.item) && holdsAny(user, grant.roleIds)) {
                list.add(grant.item);
            }
        }
        return list;
    }

    private static boolean holdsAny(UserApiDto user, long[] grantRoleIds) {
        for (long held : roleIds(user)) {
            for (long id : grantRoleIds) {
                if (held == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long[] roleIds(UserApiDto user) {
        return user.UserRoleIds == null ? new long[0] : user.UserRoleIds;
    }

    private TokenDto issue(String account) {
        TokenDto token = new TokenDto();
        token.Id = ++lastId;
        token.UserAccount = account;
        token.Token = UUID.randomUUID().toString();
        token.RefreshToken = UUID.randomUUID().toString();
        token.ExpirationTime = new Date(System.currentTimeMillis() + tokenMinutes * 60000L);
        tokens.put(token.Token, token);
        return token;
    }

    // A copy of the user without its password.
    private static UserApiDto view(UserApiDto user) throws Exception {
        UserApiDto copy = Jason.toObject(Jason.toJson(user), UserApiDto.class);
        copy.Password = null;
        return copy;
    }

    private static WebApiResult<Object> ok(Object data) {
        WebApiResult<Object> result = new WebApiResult<>("", true);
        result.Data = data;
        return result;
    }

    private static WebApiResult<Object> fail(String msg) {
        return new WebApiResult<>(msg, false);
    }

    private static String decrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(CryptHelper.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(CryptHelper.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static String md5(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "utf-8") : "");
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0;) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
