#!/usr/bin/env python3
"""Stand-in for the app's backend server (its hosts can't be had): a small working replacement on
this machine, loopback only. Every host of the app is served from one port and routed by path.
Answers the endpoints the jobs call from a store in --data DIR (sqlite), seeded from seed.json.

    python3 stubs/server/server.py --port N --data DIR    (port 0 = a free port)

Prints `LISTENING <port>` once it accepts requests; stops on SIGTERM/SIGINT. Envelope of the
saas calls: {"status", "result", "msg", "info"}; the OAuth token call answers plain OAuth JSON,
and its errors {"error", "error_description"} with HTTP 400 (TokenInterceptor shows them).
"""
import argparse, base64, datetime, glob, hashlib, html, json, os, re, secrets, signal, sqlite3, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
PARTS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "parts")


class Store:
    """Collections of JSON documents in one sqlite table."""

    def __init__(self, path):
        fresh = not os.path.exists(path)
        self.db = sqlite3.connect(path, check_same_thread=False, isolation_level=None)
        self.lock = threading.Lock()
        self.db.execute("CREATE TABLE IF NOT EXISTS docs (coll TEXT, id TEXT, body TEXT, PRIMARY KEY (coll, id))")
        if fresh:
            self.load(json.load(open(SEED, encoding="utf-8")))

    def load(self, seed):
        # the parts' seed files (parts/*.json) add their collections and rows to seed.json's
        for path in sorted(glob.glob(os.path.join(PARTS, "*.json"))):
            for coll, rows in json.load(open(path, encoding="utf-8")).items():
                seed[coll] = seed.get(coll, []) + rows
        self.put("settings", dict(seed["settings"], id="main"))
        for coll in (c for c in seed if c not in ("settings", "users", "menus")):
            for i, doc in enumerate(seed[coll]):
                self.put(coll, dict(doc, id=doc.get("id", str(i + 1))))
        for user in seed["users"]:
            salt, password = secrets.token_hex(8), user.pop("password")
            self.put("users", dict(user, salt=salt, pwHash=hash_pw(password, salt)))
        counter = [0]

        def add_menus(nodes, parent):
            for sort, node in enumerate(nodes):
                counter[0] += 1
                url = node["url"] if parent is None else parent["url"] + "." + node["url"]
                doc = {"id": str(3000 + counter[0]), "parentId": parent and parent["id"], "name": node["name"],
                       "url": url, "sort": sort, "icon": node.get("icon", ""), "menuType": node.get("menuType", ""),
                       "version": node.get("version", "")}  # "new" or "old": an entry of one app version only
                self.put("menus", doc)
                add_menus(node.get("children", []), doc)
        add_menus(seed["menus"], None)

    def put(self, coll, doc):
        with self.lock:
            self.db.execute("INSERT INTO docs VALUES (?, ?, ?) ON CONFLICT (coll, id) DO UPDATE SET body = excluded.body",
                            (coll, doc["id"], json.dumps(doc)))
        return doc

    def get(self, coll, id):
        with self.lock:
            row = self.db.execute("SELECT body FROM docs WHERE coll = ? AND id = ?", (coll, id)).fetchone()
        return row and json.loads(row[0])

    def find(self, coll, **match):
        with self.lock:
            rows = self.db.execute("SELECT body FROM docs WHERE coll = ? ORDER BY rowid", (coll,)).fetchall()
        docs = [json.loads(r[0]) for r in rows]
        return [d for d in docs if all(d.get(k) == v for k, v in match.items())]

    def delete(self, coll, id):
        with self.lock:
            self.db.execute("DELETE FROM docs WHERE coll = ? AND id = ?", (coll, id))


def hash_pw(password, salt):
    return hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), 10000).hex()


class Reply(Exception):
    def __init__(self, code, body):
        self.code, self.body = code, body


def ok(result):
    return {"status": True, "result": result, "msg": "", "info": ""}


def fail(msg, info=""):
    return {"status": False, "result": None, "msg": msg, "info": info}


def oauth_error(error, description, code=400):
    return Reply(code, {"error": error, "error_description": description})


ROUTES = []


def route(method, pattern, auth=True):
    def wrap(fn):
        if any(m == method and p.pattern == pattern for m, p, _, _ in ROUTES):
            raise SystemExit("route answered twice: %s %s (%s)" % (method, pattern, fn.__name__))
        ROUTES.append((method, re.compile(pattern), fn, auth))
        return fn
    return wrap


# ---- start and login ----

def find_user(store, key):
    """A user by mobile or 18-digit ID card number (upper-case X)."""
    key = (key or "").strip().upper()
    return next((u for u in store.find("users") if key and key in (u["mobile"], u["idCard"].upper())), None)


@route("POST", r"saas/uc/open/user/checkUcUserByKey/(?P<key>[^/]+)", auth=False)
def check_uc_user(req):
    # true: the user is in the user centre (new UI); false: unknown or still on the older platform
    user = find_user(req.store, req.path["key"])
    return ok(bool(user) and user["entry"] == "bp")


@route("POST", r"saas/uc/open/sysversion/sysversioncontrol/checkApkVersion", auth=False)
def check_apk_version(req):
    if not str(req.params.get("androidCode", "")).isdigit():
        return fail("缺少参数: androidCode")
    code = int(req.params["androidCode"])
    versions = [v for v in req.store.find("versions")
                if str(v["product"]) == str(req.params.get("product", v["product"]))
                and str(v["type"]) == str(req.params.get("type", v["type"]))]
    if not versions:
        return ok({"haveNew": 0, "haveToUp": 0, "androidCode": code, "androidName": req.params.get("androidName")})
    latest = max(versions, key=lambda v: v["androidCode"])
    new = latest["androidCode"] > code
    result = {k: latest[k] for k in ("androidCode", "androidName", "versionDescribe", "filePath", "createAt",
                                     "remindTimes", "remindDays") if k in latest}
    return ok(dict(result, haveNew=int(new), haveToUp=int(new and code < latest.get("minCode", 0))))


@route("POST", r"saas/uc/user/securityCode/send", auth=False)
def send_code(req):
    mobile, kind = req.params.get("mobile", ""), req.params.get("type", "")
    if not re.fullmatch(r"1\d{10}", mobile):
        return fail("请输入正确的手机号")
    if kind in ("100002", "100003") and not find_user(req.store, mobile):
        return fail("该手机号未注册")
    if kind == "100004" and find_user(req.store, mobile):
        return fail("该手机号已注册")
    rule = req.store.get("settings", "main")["smsCode"]
    code = mobile[-rule["length"]:]
    req.store.put("smscodes", {"id": mobile + ":" + kind, "code": code, "expires": time.time() + rule["seconds"]})
    print("SMS", mobile, kind, code, flush=True)  # the SMS gateway of this stand-in
    return ok(True)


def take_code(store, mobile, kind, code):
    sent = store.get("smscodes", mobile + ":" + kind)
    if not sent or sent["code"] != code or sent["expires"] < time.time():
        return False
    store.delete("smscodes", sent["id"])
    return True


@route("POST", r"saas/uaa/oauth/token", auth=False)
def token(req):
    p, store = req.params, req.store
    grant = p.get("grant_type")
    if grant == "password":
        user = find_user(store, p.get("username"))
        if not user or hash_pw(p.get("password", ""), user["salt"]) != user["pwHash"]:
            raise oauth_error("invalid_grant", "用户名或密码错误")
    elif grant == "sms_code":
        user = find_user(store, p.get("username"))
        if not user or not take_code(store, user["mobile"], "100002", p.get("smscode", "")):
            raise oauth_error("invalid_grant", "验证码错误或已失效")
    elif grant == "refresh_token":
        old = store.find("tokens", refresh=p.get("refresh_token"))
        if not p.get("refresh_token") or not old or old[0]["refreshExpires"] < time.time():
            raise oauth_error("invalid_grant", "登录已失效，请重新登录")
        user = store.get("users", old[0]["userId"])
    else:
        raise oauth_error("unsupported_grant_type", "不支持的登录方式")
    # one session per user: a login elsewhere makes the earlier tokens answer 401
    for t in store.find("tokens", userId=user["id"]):
        store.delete("tokens", t["id"])
    s, now = store.get("settings", "main"), time.time()
    t = store.put("tokens", {"id": secrets.token_hex(16), "refresh": secrets.token_hex(16), "userId": user["id"],
                             "expires": now + s["accessTokenSeconds"], "refreshExpires": now + s["refreshTokenSeconds"]})
    user["lastLogin"] = dict({k: p.get(k) for k in ("appVersion", "phoneType", "osVersion", "longitude", "latitude")},
                             grant=grant, time=int(now))
    store.put("users", user)
    return Reply(200, {"access_token": t["id"], "token_type": "bearer", "refresh_token": t["refresh"],
                       "expires_in": s["accessTokenSeconds"], "scope": "all", "userId": user["id"]})


def user_info(store, user):
    units = {u["id"]: u for u in store.find("units")}
    posts = [p for p in user["posts"] if p["unitId"] in units]
    here = [p for p in posts if p["unitId"] == user["unitId"]]
    unit = units.get(user["unitId"]) or {}
    join, today = user.get("joinDate"), datetime.date.today()
    birthday = bool(join) and join[5:] == today.isoformat()[5:]
    unit_list = []
    for p in posts:
        u = units[p["unitId"]]
        unit_list.append({"id": u["id"], "name": u["name"], "unitType": u["unitType"], "parentId": u["parentId"],
                          "longitude": u["longitude"], "latitude": u["latitude"], "postName": p["postName"],
                          "partyWork": p["partyWork"], "leader": p["leader"], "leaf": not any(x["parentId"] == u["id"] for x in units.values())})
    return {"userId": user["id"], "name": user["name"], "mobile": user["mobile"], "idCard": user["idCard"],
            "sex": user["sex"], "icon": user.get("icon", ""), "accid": "im" + user["id"],
            "unitId": unit.get("id", ""), "unitName": unit.get("name", ""), "unitType": unit.get("unitType", 0),
            "postStr": ",".join(p["postName"] for p in here),
            "isPartyWork": any(p["partyWork"] for p in here), "isFirstSecretary": any(p["firstSecretary"] for p in here),
            "isLeader": any(p["leader"] for p in here), "unitList": unit_list,
            # the work tab's cards: the applications waiting, else, outside any unit, the way to join one
            "applyList": store.find("applies", userId=user["id"], status="pending") or ([] if unit_list else [
                {"title": "您还未加入任何组织", "message": "加入组织后可参加组织生活、缴纳党费", "buttonTitle": "申请加入"}]),
            "joinBirthday": 2 if birthday else 1,
            "ucCardBirthdayVo": {"id": "%s-%d" % (user["id"], today.year), "joinDate": join,
                                 "years": today.year - int(join[:4])} if birthday else None}


@route("GET", r"saas/uc/api/banner/app-use/latest/(?P<type>\d+)/get")
def latest_banners(req):
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    return ok([b for b in req.store.find("banners", bannerType=int(req.path["type"]), isPublished=1)
               if b["startTime"] <= now <= b["endTime"]])


@route("GET", r"saas/app/api/user/currentInfo")
def current_info(req):
    return ok(user_info(req.store, req.user))


@route("GET", r"saas/uc/api/imtoken/uc-user-im-token/getUserIMToken/(?P<userId>[^/]+)")
def im_token(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权获取该用户的通信账号")
    doc = req.store.get("imtokens", req.user["id"]) or req.store.put(
        "imtokens", {"id": req.user["id"], "accid": "im" + req.user["id"], "token": secrets.token_hex(16)})
    return ok(doc["token"])


@route("GET", r"saas/uc/api/permission/menus/unit/(?P<unitId>[^/]+)/user/(?P<userId>[^/]+)/app")
def app_menus(req):
    unit, user = req.path["unitId"], req.user
    if req.path["userId"] != user["id"] or (unit != "0" and unit not in [p["unitId"] for p in user["posts"]]):
        return fail("无权访问该组织的菜单")
    menus = [m for m in req.store.find("menus") if m.get("version") != "old"]

    def tree(parent):
        return [dict(m, children=tree(m["id"])) for m in sorted(menus, key=lambda m: m["sort"]) if m["parentId"] == parent]
    code = req.params.get("code")
    if not code:
        return ok(tree(None))
    node = [m for m in menus if m["url"] == code]
    return ok(tree(node[0]["id"]) if node else [])


# ---- account, profile, security, settings ----

@route("POST", r"saas/uc/user/register/simple", auth=False)
def register(req):
    p = req.params
    if not take_code(req.store, p.get("mobile", ""), "100004", p.get("code", "")):
        return fail("验证码错误或已失效")
    if not re.fullmatch(r"(?=.*[A-Za-z])(?=.*\d).{6,16}", p.get("password", "")):
        return fail("密码需为6-16位字母和数字组合")
    uid = str(max(int(u["id"]) for u in req.store.find("users")) + 1)
    salt = secrets.token_hex(8)
    req.store.put("users", {"id": uid, "name": p["mobile"], "mobile": p["mobile"], "idCard": "", "sex": 1, "entry": "bp",
                            "joinDate": None, "unitId": "", "posts": [], "createBy": p.get("createBy"),
                            "salt": salt, "pwHash": hash_pw(p["password"], salt)})
    return ok(int(uid))


@route("POST", r"saas/uc/user/resetPassword", auth=False)
def reset_password(req):
    p, user = req.params, find_user(req.store, req.params.get("mobile"))
    if not user or not take_code(req.store, user["mobile"], "100003", p.get("code", "")):
        return fail("验证码错误或已失效")
    user["salt"] = secrets.token_hex(8)
    user["pwHash"] = hash_pw(p.get("password", ""), user["salt"])
    req.store.put("users", user)
    return ok(True)


@route("POST", r"saas/uaa/oauth/removeToken")
def logout(req):
    for t in req.store.find("tokens", userId=req.user["id"]):
        req.store.delete("tokens", t["id"])
    return ok(True)


@route("GET", r"saas/uc/api/user/me/base")
def me_base(req):
    u, units = req.user, {x["id"]: x for x in req.store.find("units")}
    d = u.get("detail", {})
    return ok({"icon": u.get("icon", ""), "name": u["name"], "sex": u["sex"], "sexStr": "男" if u["sex"] == 1 else "女",
               "mobile": u["mobile"], "idcard": u["idCard"], "detail": d,
               "leaderPostList": [{"postName": p["postName"], "unitName": units[p["unitId"]]["name"]}
                                  for p in u["posts"] if p["unitId"] in units],
               "postList": [{"postSequence": p.get("postSequence", p["postName"])} for p in u["posts"]],
               "partyUnit": {"name": units.get(u["unitId"], {}).get("name", "")},
               "partyMember": {"joinTime": u.get("joinDate"), "positiveTime": u.get("positiveDate")}})


@route("POST", r"saas/uc/api/user/update/me")
def update_me(req):
    u, p = req.user, req.params
    if p.get("mobile") and p["mobile"] != u["mobile"]:
        if find_user(req.store, p["mobile"]):
            return fail("该手机号已被使用")
        if not take_code(req.store, p["mobile"], "100006", p.get("code", "")):
            return fail("验证码错误或已失效")
        u["mobile"] = p["mobile"]
    u["detail"] = dict(u.get("detail", {}), **{k: p[k] for k in ("address", "addressId", "signature") if p.get(k)})
    req.store.put("users", u)
    return ok(True)


@route("POST", r"saas/uc/api/user/update/icon")
def update_icon(req):
    req.user["icon"] = req.params.get("icon", "")
    req.store.put("users", req.user)
    return ok(True)


@route("POST", r"saas/uc/api/user/securityCode/send")
def send_own_code(req):
    # 100006: a new mobile of one's own; 100005 (pay password) and 100007 (the security check) always
    # go to the user's own mobile
    kind = req.params.get("type", "")
    req.params["mobile"] = req.user["mobile"] if kind in ("100005", "100007") else req.params.get("mobile", "")
    return send_code(req)


@route("GET", r"saas/uc/api/user/security/completeButton")
def security_complete(req):
    return ok(req.user.get("securityUntil", 0) > time.time())


@route("POST", r"saas/uc/api/user/security/verifyCode")
def security_verify(req):
    if not take_code(req.store, req.user["mobile"], "100007", req.params.get("code", "")):
        return ok(False)
    req.user["securityUntil"] = time.time() + req.store.get("settings", "main").get("securitySeconds", 1800)
    req.store.put("users", req.user)
    return ok(True)


def configs(req, keys, unit=None):
    """Config values by key ("app*" = every key starting with app); {base} is this server's root."""
    base = "http://%s/" % req.host
    items = req.store.get("settings", "main").get("configs", {})
    if unit:  # the unit's own settings (unitconfigs) over the app's
        items = dict(items, **{k: v for k, v in (req.store.get("unitconfigs", unit) or {}).items() if k != "id"})
    hit = {k: v for k, v in items.items() for key in keys.split(",") if k == key or key.endswith("*") and k.startswith(key[:-1])}
    return {k: v if isinstance(v, str) else json.dumps(v, ensure_ascii=False) for k, v in hit.items()}, base


@route("GET", r"saas/uc/api/unitcfg/map")
def unit_config(req):
    found, base = configs(req, req.params.get("keys", ""), req.params.get("unitId"))
    return ok(json.dumps({k: v.replace("{base}", base) for k, v in found.items()}, ensure_ascii=False))


@route("GET", r"saas/uc/open/unitcfg/map", auth=False)
def open_config(req):
    found, base = configs(req, req.params.get("keys", ""))
    return ok({k: v.replace("{base}", base) for k, v in found.items()})


@route("POST", r"saas/pd/api/score/score-task-info/tasklist")
def integral_tasks(req):
    # the red-heart tasks the app counts (loaded after every login), each with today's state
    done = {d["code"] for d in req.store.find("integral", userId=req.user["id"], day=datetime.date.today().isoformat())}
    return ok([dict(t, state=int(t["taskCode"] in done)) for t in req.store.find("integralTasks")])


# ---- favourites, QR code ----

@route("POST", r"saas/uc/api/common/operation/new")
def add_operation(req):
    p = dict(req.params, userId=req.user["id"])
    p["id"] = "%s:%s:%s" % (p["userId"], p.get("type"), p.get("businessId"))
    req.store.put("operations", p)
    return ok(True)


def fav_record(req, o):
    """The record of the item a favourite names, in the fields its tab's bean reads; None when it is gone."""
    kind, bid = str(o.get("type")), str(o.get("businessId"))
    if kind == "10150015":  # BpRsNews
        n = req.store.get("news", bid)
        return n and news_view(req, n)  # parts/study.py
    if kind == "10150016":  # FavQuestionInfo
        q = req.store.get("questions", bid)
        return q and dict(question_view(req, q), replyCount=len(req.store.find("answers", questionId=bid)),
                          collectionCount=len([x for x in req.store.find("operations") if str(x.get("businessId")) == bid
                                               and str(x.get("type")) == kind]))
    if kind == "10150017":  # FavActivitiInfo
        m = req.store.get("meetings", bid)
        if not m or m.get("deleted"):
            return None
        v = mt_view(req, m)  # parts/meeting.py
        return {"operationId": o["id"], "businessId": m["id"], "businessName": m["title"], "startTime": m["startTime"],
                "endTime": m["endTime"], "businessDesc": html.unescape(re.sub(r"<[^>]*>", "", m.get("content") or "")),
                "businessState": int(v["status"]), "stateName": v["statusName"], "unitId": m["unitId"],
                "unitName": v["unitName"], "commentCount": int(v["commentCount"]), "likesCount": int(v["praiseCount"])}
    if kind == "10150018":  # FavDocumentInfo
        d = req.store.get("documents", bid)
        read = req.store.get("docreads", "%s:%s" % (req.user["id"], bid))
        return d and {"id": d["id"], "fileName": d["fileName"], "url": doc_view(req, d)["url"], "mineType": d.get("type") or "",
                      "createTime": d["createTime"], "readInfo": read and {"readProcess": read["readProcess"]}}
    if kind == "10150019":  # LearningListBean
        c = req.store.get("studycontents", bid)
        return c and dict(study_content_view(req, c), commentCount=len(req.store.find("comments", businessId=bid)),
                          readCount=c.get("clickNum", 0), collectFlag=1)
    return {"id": o["businessId"]}  # another operation (a view): the item it names


@route("GET", r"saas/uc/api/common/operation/list/page/(?P<userId>[^/]+)/type/(?P<type>\d+)/collections")
def collections(req):
    ops = [o for o in req.store.find("operations", userId=req.user["id"]) if str(o.get("type")) == req.path["type"]]
    page, size = int(req.params.get("page", 1)), int(req.params.get("pageSize", 10))
    recs = [r for r in (fav_record(req, o) for o in reversed(ops)) if r]
    return ok({"records": recs[(page - 1) * size:page * size], "total": len(recs), "current": page,
               "pages": (len(recs) + size - 1) // size})


@route("POST", r"saas/uc/api/common/operation/delete/user/(?P<userId>[^/]+)")
def delete_operation(req):
    oid = "%s:%s:%s" % (req.user["id"], req.params.get("type"), req.params.get("businessId"))
    if not req.store.get("operations", oid):
        return fail("该收藏不存在")
    req.store.delete("operations", oid)
    return ok("")


@route("POST", r"saas/app/api/scanQR/login")
def scan_login(req):
    q = req.store.get("qrlogins", req.params.get("qruuid", ""))
    if not q or q["expires"] < time.time():
        return fail("二维码已失效，请刷新后重试")
    req.store.put("qrlogins", dict(q, userId=req.user["id"], confirmed=True))
    return ok(True)


# ---- message tab notices, wallet and pay password ----

NOTICE_KINDS = (("BIRTHDAY", "生日祝福"), ("SYS_MESSAGE", "系统通知"), ("WORK_NOTIFY", "工作通知"), ("LIVE", "直播预告"))


def notice_of(req, kind, name):
    """The user's notice assistant of one kind, made on first use."""
    nid = "%s-%s" % (req.user["id"], kind)
    return req.store.get("notices", nid) or req.store.put("notices", {
        "id": nid, "userId": req.user["id"], "kind": kind, "name": name, "icon": "", "unitId": req.user.get("unitId", ""),
        "latestMsg": "", "unread": 0, "top": False, "disturb": False, "display": True, "createTime": 0})


@route("GET", r"saas/msg/api/msgnotice/msg-notice/index")
def notices(req):
    found = [notice_of(req, kind, name) for kind, name in NOTICE_KINDS]
    return ok([n for n in found if n["display"]])


@route("POST", r"saas/msg/api/msgnotice/msg-notice-recv-display/msgNoticeSet")
def notice_set(req):
    p = req.params
    n = req.store.get("notices", str(p.get("msgNoticeId", "")))
    if not n or n["userId"] != req.user["id"]:
        return fail("消息助手不存在")
    for key in ("display", "disturb", "top"):
        if p.get(key) is not None:
            n[key] = bool(int(p[key]))
    req.store.put("notices", n)
    return ok(True)


def account_of(req):
    return req.store.get("accounts", req.user["id"]) or req.store.put(
        "accounts", {"id": req.user["id"], "balance": 0.0, "payPwd": None, "salt": secrets.token_hex(4)})


def add_record(req, account, op, amount, subject, related):
    """op 1 = income, 2 = expense; usableAmount is the balance after it."""
    rid = str(len(req.store.find("accountrecords")) + 1)
    return req.store.put("accountrecords", {
        "id": rid, "userId": req.user["id"], "op": op, "opName": "收入" if op == 1 else "支出",
        "opAmount": "%.2f" % amount, "usableAmount": account["balance"], "subject": subject, "relatedNo": related,
        "modifyAt": time.strftime("%Y-%m-%d %H:%M:%S")})


def issue_pay_ticket(req):
    """A one-time ticket proving the SMS code or the old password, needed to set a new password."""
    ticket = secrets.token_hex(8)
    req.store.put("payticket", {"id": req.user["id"], "ticket": ticket, "expires": time.time() + 600})
    return ticket


def take_pay_ticket(req, ticket):
    t = req.store.get("payticket", req.user["id"])
    if not t or t["ticket"] != ticket or t["expires"] < time.time():
        return False
    req.store.delete("payticket", t["id"])
    return True


@route("GET", r"saas/pd/api/account/user-account/accountTotal")
def account_total(req):
    return ok(account_of(req)["balance"])


@route("GET", r"saas/pd/api/account/user-account/isHavePassword")
def has_pay_password(req):
    a = account_of(req)
    return ok({"isHavePassword": "true" if a["payPwd"] else "false", "salt": a["salt"]})


@route("POST", r"saas/pd/api/account/user-account/isTrueOfCode")
def pay_code(req):
    if not take_code(req.store, req.user["mobile"], "100005", str(req.params.get("code", ""))):
        return fail("验证码错误")
    return ok(issue_pay_ticket(req))


@route("POST", r"saas/pd/api/account/user-account/isTrueOfOldPassport")
def pay_old_password(req):
    a = account_of(req)
    if not a["payPwd"] or a["payPwd"] != req.params.get("oldPassword"):
        return fail("支付密码错误")
    return ok(issue_pay_ticket(req))


@route("POST", r"saas/pd/api/account/user-account/(?P<op>setPassword|updatePassword)")
def pay_set_password(req):
    p = req.params
    if not re.fullmatch(r"[A-Za-z0-9+/=]{4,}", str(p.get("password", ""))):
        return fail("支付密码格式不正确")
    if not take_pay_ticket(req, str(p.get("userCode", ""))):
        return fail("验证已失效，请重新验证")
    a = account_of(req)
    a["payPwd"] = p["password"]
    req.store.put("accounts", a)
    return ok(True)


@route("GET", r"saas/pd/api/account/user-account-record/userAccountInfo")
def account_records(req):
    page, size = max(int(req.params.get("page", 1)), 1), max(int(req.params.get("pageSize", 20)), 1)
    rows = sorted(req.store.find("accountrecords", userId=req.user["id"]), key=lambda r: int(r["id"]), reverse=True)
    return ok({"records": rows[(page - 1) * size: page * size], "total": len(rows), "size": size, "current": page,
               "pages": max((len(rows) + size - 1) // size, 1)})


@route("GET", r"saas/pd/api/account/user-account-record/accountDetail")
def account_record(req):
    r = req.store.get("accountrecords", str(req.params.get("id", "")))
    return ok(r) if r and r["userId"] == req.user["id"] else fail("记录不存在")


@route("POST", r"saas/pd/api/account/cdkey/convert")
def cdkey_convert(req):
    card = req.store.get("cdkeys", str(req.params.get("id", "")))
    if not card or card.get("usedBy"):
        return fail("兑换码无效或已使用")
    if card["password"] != req.params.get("password"):
        return fail("兑换密码错误")
    card["usedBy"] = req.user["id"]
    req.store.put("cdkeys", card)
    a = account_of(req)
    a["balance"] = round(a["balance"] + float(card["amount"]), 2)
    req.store.put("accounts", a)
    add_record(req, a, 1, float(card["amount"]), card.get("cause", "福利兑换"), card["code"])
    return ok(True)


@route("POST", r"saas/pd/api/account/cdkey/(?P<code>[^/]+)")
def cdkey_detail(req):
    card = next((c for c in req.store.find("cdkeys") if c["code"] == req.path["code"]), None)
    if not card or card.get("usedBy"):
        return fail("兑换码无效或已使用")
    return ok({k: card[k] for k in ("id", "unitName", "amount", "validity", "cause")})


@route("POST", r"saas/pd/api/sign/account/trade/new")
def trade_new(req):
    goods = req.params.get("details") or []
    total = round(sum(float(g.get("price", 0)) * int(g.get("quantity", 1)) for g in goods), 2)
    tid = "T%d" % (len(req.store.find("trades")) + 1)
    details = [dict(g, tradeId=tid) for g in goods]
    return ok(req.store.put("trades", {"id": tid, "userId": req.user["id"], "orderId": req.params.get("orderId", tid),
                                       "outTradeNo": req.params.get("outTradeNo", tid), "subject": req.params.get("subject", "商品"),
                                       "totalAmount": total, "amount": total, "details": details, "paid": False}))


@route("POST", r"saas/pd/api/account/account-trade/trade/complete")
def trade_complete(req):
    t = req.store.get("trades", str(req.params.get("tradeId", "")))
    if not t or t["userId"] != req.user["id"] or t["paid"]:
        return fail("订单不存在或已支付")
    a = account_of(req)
    if not a["payPwd"] or a["payPwd"] != req.params.get("password"):
        return fail("支付密码错误", "111000")
    if a["balance"] < t["totalAmount"]:
        return fail("余额不足", "112000")
    a["balance"] = round(a["balance"] - t["totalAmount"], 2)
    req.store.put("accounts", a)
    t["paid"] = True
    req.store.put("trades", t)
    add_record(req, a, 2, t["totalAmount"], t["subject"], t["outTradeNo"])
    return ok(True)


# ---- older version: login (mobile/*.lm, form fields; passwords and tokens in two Base64 layers) ----

def b64twice(text):
    return base64.b64encode(base64.b64encode(text.encode()).decode().encode()).decode()


def unb64twice(text):
    try:
        return base64.b64decode(base64.b64decode(text or "", validate=True), validate=True).decode()
    except ValueError:
        return None


def old_session(req, user):
    """A new session (one per user, as in the current API) and the user as the older login answers it."""
    for t in req.store.find("tokens", userId=user["id"]):
        req.store.delete("tokens", t["id"])
    s, now = req.store.get("settings", "main"), time.time()
    t = req.store.put("tokens", {"id": secrets.token_hex(16), "refresh": secrets.token_hex(16), "passport": secrets.token_hex(16),
                                 "userId": user["id"], "expires": now + s["accessTokenSeconds"],
                                 "refreshExpires": now + s["refreshTokenSeconds"]})
    user["lastLogin"] = dict({k: req.params.get(k) for k in ("appVersion", "phoneType", "osVersion", "locationX", "locationY")},
                             grant="old", time=int(now))
    req.store.put("users", user)
    info = user_info(req.store, user)
    post = next((p for p in user["posts"] if p["unitId"] == user["unitId"]), None)
    join = user.get("joinDate") or ""
    return ok({"userId": user["id"], "userName": user["name"], "userMobileNumber": user["mobile"], "userIdcard": user["idCard"],
               "userToken": b64twice(t["id"]), "wyImToken": (req.store.get("imtokens", user["id"]) or {}).get("token", ""), "unitId": info["unitId"], "unitName": info["unitName"],
               "fileUrl": user.get("icon", ""), "rolesName": info["postStr"], "pId": info["unitId"], "permissionId": info["unitId"],
               "passport": t["passport"], "postName": info["postStr"], "postType": 1 if info["isPartyWork"] else 0,
               "postId": 0 if post is None else 1, "userType": 0, "sex": user["sex"], "joinYear": int(join[:4]) if join else 0,
               "joinBirthday": info["joinBirthday"], "minimalism": 0, "isMultiplePost": int(len(user["posts"]) > 1),
               "appVersion": int(req.params.get("appVersion") or 0), "leAnDispatchUser": False, "infoCardBirthdayId": ""})


@route("POST", r"mobile/new/login\.lm", auth=False)
def old_login(req):
    p = req.params
    user = find_user(req.store, p.get("userPhonenumber"))
    if str(p.get("checkType")) == "3":
        if not user or not take_code(req.store, user["mobile"], "100002", p.get("userPsd", "")):
            return fail("验证码错误或已失效", "14")
    elif not user or hash_pw(unb64twice(p.get("userPsd")) or "", user["salt"]) != user["pwHash"]:
        return fail("用户名或密码错误", "5")
    return old_session(req, user)


@route("POST", r"mobile/new/passportLogin\.lm", auth=False)
def old_passport_login(req):
    t = next(iter(req.store.find("tokens", passport=req.headers.get("passport"))), None) if req.headers.get("passport") else None
    if not t or t["refreshExpires"] < time.time():
        return fail("该Token已经过期，请重新登录！", "8")
    return old_session(req, req.store.get("users", t["userId"]))


def old_user(req):
    """The user of an older call, from its uuid field (the token the older login handed out)."""
    t = req.store.get("tokens", req.params.get("uuid") or "-")
    if not t or t["expires"] < time.time():
        raise Reply(200, fail("该Token已经过期，请重新登录！", "8"))
    return req.store.get("users", t["userId"])


@route("POST", r"mobile/v1/checkNewVersion\.lm", auth=False)
def old_check_version(req):
    code = int(req.params.get("versionCode") or 0)
    latest = max(req.store.find("versions"), key=lambda v: v["androidCode"], default=None)
    new = bool(latest) and latest["androidCode"] > code
    # the older splash reads the upper-case STATUS of the older platform's envelope
    return old_reply(True, {"haveNew": new, "haveToUp": new and code < latest.get("minCode", 0), "code": latest["androidCode"] if latest else code,
               "url": latest.get("filePath", "") if latest else "", "mes": latest.get("versionDescribe", "") if latest else "",
               "androidVersionName": latest.get("androidName", "") if latest else ""})


OLD_TASKS = [("APP_DAYDL", "每日登录", 1), ("APP_DAYQD", "每日签到", 1), ("APP_LLNEWSZX", "浏览新闻资讯", 1),
             ("APP_STUDYEDU", "学习教育", 2), ("APP_WSUSERINFO", "完善个人信息", 5), ("APP_XX_JYXC", "建言献策", 2),
             ("APP_SQ_QUESTION", "问答社区提问", 2)]


@route("POST", r"integral/task/codelist\.score", auth=False)
def old_integral_tasks(req):
    user, today = old_user(req), datetime.date.today().isoformat()
    done = {d["code"] for d in req.store.find("integral", userId=user["id"], day=today)}
    return ok([{"taskCode": c, "taskName": n, "score": sc, "state": int(c in done), "finish": c in done} for c, n, sc in OLD_TASKS])


@route("POST", r"integral/task/donetask\.score", auth=False)
def old_integral_done(req):
    user, today, code = old_user(req), datetime.date.today().isoformat(), req.params.get("taskCode", "")
    if code not in {c for c, _, _ in OLD_TASKS}:
        return fail("没有这个积分任务")
    if not req.store.get("integral", "%s:%s:%s" % (user["id"], today, code)):  # the first time a day earns its hearts (parts/dues.py)
        add_heart(req.store, user["id"], 0, *next((sc, n) for c, n, sc in OLD_TASKS if c == code))
    req.store.put("integral", {"id": "%s:%s:%s" % (user["id"], today, code), "userId": user["id"], "day": today, "code": code})
    return ok("")


# ---- live classroom ----

def page_of(rows, params):
    page, size = max(int(params.get("page", 1)), 1), max(int(params.get("pageSize", 20)), 1)
    return {"records": rows[(page - 1) * size: page * size], "total": len(rows), "size": size, "current": page,
            "pages": max((len(rows) + size - 1) // size, 1)}


@route("POST", r"saas/co/api/alive/alive-set/listPage")
def alive_sets(req):
    """Live settings of a kind: 1 quick comments, 2 gifts, 3 the live mode (value)."""
    kind = int(req.params.get("type", 0))
    return ok(page_of([a for a in req.store.find("alivesets") if int(a["type"]) == kind], req.params))


@route("POST", r"saas/co/api/alive/alive-room/start")
def alive_start(req):
    p, now = req.params, time.strftime("%Y-%m-%d %H:%M:%S")
    room = {k: p.get(k) for k in ("txRoomId", "roomName", "url", "designeeUserIds")}
    room.update(id=str(len(req.store.find("liverooms")) + 1), userId=req.user["id"], userName=req.user["name"],
                unitId=req.user.get("unitId", ""), startTime=now, endTime=None, audience={}, giftCounts=[])
    req.store.put("liverooms", room)
    return ok(room["id"])


def live_room(req):
    p = req.params
    return req.store.get("liverooms", str(p.get("id") or p.get("roomId") or p.get("", "")))


@route("POST", r"saas/co/api/alive/alive-room/end")
def alive_end(req):
    room = live_room(req)
    if not room or room["userId"] != req.user["id"]:
        return fail("直播间不存在")
    room.update(endTime=time.strftime("%Y-%m-%d %H:%M:%S"), audienceCount=req.params.get("audienceCount", 0),
                giftCounts=req.params.get("giftCounts", room["giftCounts"]))
    req.store.put("liverooms", room)
    return ok(room["id"])


@route("POST", r"saas/co/api/alive/alive-room/getInfo")
def alive_info(req):
    room = live_room(req)
    return ok(room) if room else fail("直播间不存在")


@route("POST", r"saas/co/api/alive/alive-room-join/save")
def alive_join(req):
    room = live_room(req)
    if not room or room["endTime"]:
        return fail("直播已结束")
    if int(req.params.get("isJoin", 1)):
        room["audience"][req.user["id"]] = {"userId": req.user["id"], "userName": req.user["name"], "join": 1,
                                            "unitId": req.user.get("unitId", ""), "sex": req.user.get("sex", 1)}
    else:
        room["audience"].pop(req.user["id"], None)
    req.store.put("liverooms", room)
    return ok(str(len(room["audience"])))


@route("POST", r"saas/co/api/alive/alive-room/listPage")
def alive_watch_list(req):
    rows = [r for r in req.store.find("liverooms") if not r["endTime"]]
    return ok(page_of(rows[::-1], req.params))


@route("POST", r"saas/co/api/alive/alive-room/myListPage")
def alive_my_list(req):
    rows = [r for r in req.store.find("liverooms", userId=req.user["id"]) if r["endTime"]]
    return ok(page_of(rows[::-1], req.params))


@route("POST", r"saas/co/api/alive/alive-room/listCount")
def alive_count(req):
    return ok(len([r for r in req.store.find("liverooms") if not r["endTime"]]))


@route("POST", r"saas/co/api/alive/alive-room/myTotalInfo")
def alive_total(req):
    mine = [r for r in req.store.find("liverooms", userId=req.user["id"]) if r["endTime"]]
    return ok({"total": len(mine), "audienceCount": sum(int(r.get("audienceCount") or 0) for r in mine)})


# ---- chat: people, personal page, call robot ----

def member_of(store, user):
    units = {u["id"]: u for u in store.find("units")}
    top = user["posts"][0] if user["posts"] else None
    return {"id": user["id"], "userName": user["name"], "name": user["name"], "sex": user["sex"], "icon": user.get("icon", ""),
            "accid": "im" + user["id"], "unitId": user.get("unitId", ""),
            "highestPost": {"name": top["postName"], "postSequence": top["postName"]} if top else None,
            "partyMember": {"joinTime": user.get("joinDate")},
            "leaderPostList": [{"postName": p["postName"], "unitName": units[p["unitId"]]["name"]}
                               for p in user["posts"] if p.get("leader") and p["unitId"] in units]}


@route("POST", r"saas/uc/api/user/query/list")
def query_members(req):
    """Users by IM account (accidList), by unit (unitId) or by name or mobile (keyword)."""
    p, users = req.params, req.store.find("users")
    if p.get("accidList"):
        users = [u for u in users if "im" + u["id"] in p["accidList"]]
    if p.get("unitId"):
        users = [u for u in users if u.get("unitId") == p["unitId"] or any(x["unitId"] == p["unitId"] for x in u["posts"])]
    if p.get("keyword"):
        users = [u for u in users if p["keyword"] in u["name"] or p["keyword"] in u["mobile"]]
    return ok([member_of(req.store, u) for u in users])


@route("GET", r"saas/mgt/api/content/user/qaMomentsCount/(?P<userId>[^/]+)")
def qa_moments_count(req):
    uid = req.path["userId"]
    return ok({"momentsCount": len(req.store.find("circles", userId=uid)), "qaCount": len(req.store.find("answers", userId=uid))})


@route("POST", r"mobile/v1/robotbeeper/checkopen\.lm")
def robot_check(req):
    """The call robot is open towards every account of this server."""
    return ok({"checkOpen": 1 if req.store.get("users", str(req.params.get("receiverId", "")).replace("im", "", 1)) else 0})


@route("POST", r"mobile/v1/robotbeeper/sendContent\.lm")
def robot_send(req):
    """The robot's notice to the receiver (its phone call in the real service) is kept."""
    p = req.params
    if not p.get("content"):
        return fail("通知内容不能为空")
    return ok(req.store.put("robotcalls", {"id": str(len(req.store.find("robotcalls")) + 1), "from": req.user["id"],
                                           "receiverId": p.get("receiverId"), "content": p["content"]})["id"])


@route("GET", r"im/users", auth=False)
def im_users(req):
    """The IM host's profiles of the accounts this server registers for its users (the IM stand-in reads
    them at login): the current app's accid ("im" + id) and the older app's (the user id itself)."""
    return [{"accid": acc, "name": u["name"], "icon": u.get("icon", "")}
            for u in req.store.find("users") for acc in ("im" + u["id"], u["id"])]


# ---- notices: publish and read ----

@route("POST", r"saas/co/api/notice/infonotice/insertSelective")
def notice_insert(req):
    p, u = req.params, req.user
    if not str(p.get("title", "")).strip():
        return fail("请输入通知标题")
    doc = {k: p.get(k) for k in ("title", "text", "attInfo", "isRange", "gmtEnd", "isMessage", "noticeType", "notifyUser")}
    doc.update(id=str(len(req.store.find("infonotices")) + 1), createUserId=u["id"], userName=u["name"],
               unitId=u.get("unitId", ""), unitName=u.get("unitName", ""), state=1 if p.get("isDraft") else 0,
               isDraft=int(p.get("isDraft") or 0), gmtCreate=time.strftime("%Y-%m-%d %H:%M:%S"),
               gmtPublish=p.get("gmtPublish") or time.strftime("%Y-%m-%d %H:%M:%S"))
    return ok(req.store.put("infonotices", doc))


def notices_newest_first(rows):
    return sorted(rows, key=lambda n: int(n["id"]), reverse=True)


@route("POST", r"saas/co/api/notice/infonotice/app/getNoticeListByUserId/(?P<userId>[^/]+)")
def notices_received(req):
    """Published notices that name the user among their recipients."""
    uid = req.path["userId"]
    rows = [n for n in req.store.find("infonotices", state=1)
            if any(str(r.get("userId")) == uid for r in (n.get("notifyUser") or []))]
    return ok(page_of(notices_newest_first(rows), req.params))


@route("POST", r"saas/co/api/notice/infonotice/getVisualNoticeByUnitId")
def notices_of_unit(req):
    """The notices of the user's unit in the given state, optionally matching a title."""
    state, title = int(req.params.get("state", 1)), req.params.get("title") or ""
    rows = [n for n in req.store.find("infonotices", unitId=req.user.get("unitId", ""))
            if n["state"] == state and title in n["title"]]
    return ok(page_of(notices_newest_first(rows), req.params))


@route("GET", r"saas/co/api/notice/infonotice/selectByPrimaryKey/(?P<id>[^/]+)")
def notice_info(req):
    n = req.store.get("infonotices", req.path["id"])
    return ok(notice_read_state(req, n)) if n else fail("通知不存在")


# ---- HTTP plumbing ----

class Request:
    def __init__(self, store, params, path, user, host="", headers=None):
        self.store, self.params, self.path, self.user, self.host = store, params, path, user, host
        self.headers = headers or {}


# --- push delivery, workflow approval step ---

def push(store, user_ids, title, alert, extras):
    """Queues a notification for each user's alias (the user id, as the app sets it after login)."""
    for uid in dict.fromkeys(str(u) for u in user_ids if u):
        store.put("pushes", {"id": secrets.token_hex(8), "alias": uid, "title": title, "alert": alert, "extras": extras})


@route("GET", r"push/poll", auth=False)
def push_poll(req):
    """The push stand-in's poll: the pending notifications of the alias, each handed out once."""
    rows = req.store.find("pushes", alias=req.params.get("alias") or "")
    for r in rows:
        req.store.delete("pushes", r["id"])
    return [{k: r[k] for k in ("title", "alert", "extras")} for r in rows]


def wf_now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def wf_node_users(store, flow, node):
    """The candidate handlers of the flow's node, as NextWorkflowBean; none past the last node."""
    nodes = flow["nodes"] if flow else []
    if node >= len(nodes):
        return []
    users = [store.get("users", uid) for uid in nodes[node]["users"]]
    return [{"nodeUsers": [{"userId": u["id"], "userName": u["name"], "unitId": u.get("unitId") or "", "sex": u["sex"]}
                           for u in users if u]}]


def wf_open_tasks(req, proc, node, next_users):
    """Opens the node's tasks for the chosen handlers and tells them by push."""
    flow = req.store.get("wfflows", proc["key"])
    for n in next_users:
        task = req.store.put("wftasks", {"id": secrets.token_hex(8), "buId": proc["buId"], "buCategory": proc["buCategory"],
                                         "formKey": flow["nodes"][node]["formKey"], "name": flow["nodes"][node]["name"], "node": node,
                                         "assignee": str(n.get("userId")), "tenantId": str(n.get("unitId") or ""),
                                         "state": "todo", "startTime": wf_now()})
        if flow.get("todoType"):  # a flow whose handlers find its tasks among their todos (parts/meeting_stages.py)
            flow_todo(req, task, flow["todoType"], "%s：%s提交的%s" % (task["name"], req.user["name"], flow["name"]), "")
    push(req.store, [n.get("userId") for n in next_users], "审批提醒",
         "%s提交的%s待您审批" % (req.user["name"], flow["name"]), {"type": "examine", "id": proc["buId"]})
    return ok(None)


def wf_bean(t):
    return {"id": t["id"], "tenantId": t["tenantId"], "formKey": t["formKey"], "assignee": t["assignee"]}


@route("POST", r"saas/wf/api/wfprocess/node/next")
def wf_next_node(req):
    """Handlers of the first node (by flow key) or of the node after a task (by wfTaskId)."""
    p = req.params
    if p.get("wfTaskId"):
        task = req.store.get("wftasks", p["wfTaskId"])
        proc = task and req.store.get("wfprocs", task["buId"])
        if not proc:
            return fail("任务不存在")
        return ok(wf_node_users(req.store, req.store.get("wfflows", proc["key"]), task["node"] + 1))
    flow = req.store.get("wfflows", p.get("key") or "")
    return ok(wf_node_users(req.store, flow, 0)) if flow else fail("流程不存在")


@route("POST", r"saas/wf/api/wfprocess/start")
def wf_start(req):
    p, u = req.params, req.user
    flow = req.store.get("wfflows", str(p.get("key") or ""))
    if not flow or not p.get("buId"):
        return fail("流程不存在")
    bu_id = str(p["buId"])
    old = req.store.get("wfprocs", bu_id)
    if old and old["state"] == "running":
        return fail("流程已发起")
    if not p.get("nextUsers"):
        return fail("请选择下一节点处理人")
    proc = req.store.put("wfprocs", {"id": bu_id, "buId": bu_id, "buCategory": p.get("buCategory"), "key": flow["id"],
                                     "sponsor": u["id"], "state": "running"})
    req.store.put("wftasks", {"id": secrets.token_hex(8), "buId": bu_id, "buCategory": proc["buCategory"], "formKey": flow["id"],
                              "name": "发起", "node": -1, "assignee": u["id"], "tenantId": u.get("unitId") or "",
                              "state": "done", "action": 100381, "comment": "", "startTime": wf_now(), "endTime": wf_now()})
    return wf_open_tasks(req, proc, 0, p["nextUsers"])


@route("POST", r"saas/wf/api/wftask/complete")
def wf_complete(req):
    """Ends the user's task with the action; pass goes on to the chosen next handlers or ends the flow."""
    p, u = req.params, req.user
    task = req.store.get("wftasks", str(p.get("id") or ""))
    if not task or task["state"] != "todo" or task["assignee"] != u["id"]:
        return fail("该任务不存在或已处理")
    action = int(p.get("action") or 0)
    proc = req.store.get("wfprocs", task["buId"])
    flow = req.store.get("wfflows", proc["key"])
    goes_on = action == 100382 and task["node"] + 1 < len(flow["nodes"])
    if goes_on and not p.get("nextUsers"):
        return fail("请选择下一节点处理人")
    task.update(state="done", action=action, comment=p.get("comment") or "", endTime=wf_now())
    req.store.put("wftasks", task)
    if action == 100390:  # an opinion ends only its own task
        return ok(None)
    for t in req.store.find("wftasks", buId=task["buId"], node=task["node"], state="todo"):
        req.store.put("wftasks", dict(t, state="closed"))
    vo = p.get("sentMessageVO") or {}
    if vo.get("isSendApp") == 1:
        push(req.store, vo.get("userIds") or [], "审批结果", "%s%s了%s" % (u["name"], vo.get("action") or "", flow["name"]),
             {"type": vo.get("type") or "examine", "id": vo.get("buId") or task["buId"]})
    if goes_on:
        return wf_open_tasks(req, proc, task["node"] + 1, p["nextUsers"])
    req.store.put("wfprocs", dict(proc, state="passed" if action == 100382 else "rejected"))
    return ok(None)


@route("POST", r"saas/wf/api/wftask/flowInfo")
def wf_flow_info(req):
    """The flow's open tasks, the given assignee's first."""
    a = str(req.params.get("assignee") or "")
    rows = req.store.find("wftasks", buId=str(req.params.get("buId") or ""), state="todo")
    return ok([wf_bean(t) for t in sorted(rows, key=lambda t: t["assignee"] != a)])


@route("POST", r"saas/wf/api/wftask/list")
def wf_task_list(req):
    """The flow's tasks ended with the given action (100381: who started it)."""
    rows = req.store.find("wftasks", buId=str(req.params.get("buId") or ""), state="done")
    return ok([wf_bean(t) for t in rows if t["action"] == int(req.params.get("action") or 0)])


@route("GET", r"saas/wf/api/wftask/list/comment")
def wf_comments(req):
    units = {x["id"]: x["name"] for x in req.store.find("units")}
    out = []
    for t in req.store.find("wftasks", buId=req.params.get("buId") or "", state="done"):
        who = req.store.get("users", t["assignee"]) or {}
        out.append({"name": t["name"], "action": t["action"], "comment": t["comment"], "sex": who.get("sex", 0),
                    "userIcon": who.get("icon", ""), "assigneeUserName": who.get("name", ""), "assignee": t["assignee"],
                    "unitName": units.get(t["tenantId"], ""), "postName": "", "actionName": "",
                    "startTime": t["startTime"], "endTime": t["endTime"]})
    return ok(out)


# --- account: appeal, work home page, scan sign, QR codes ---

def old_reply(status, result=None, msg="", info=0):
    """The older platform's envelope (upper-case STATUS and INFO, INFO a number)."""
    return {"STATUS": status, "result": result, "msg": msg, "INFO": info}


def send_sms(store, mobile, kind):
    rule = store.get("settings", "main")["smsCode"]
    code = mobile[-rule["length"]:]
    store.put("smscodes", {"id": mobile + ":" + kind, "code": code, "expires": time.time() + rule["seconds"]})
    print("SMS", mobile, kind, code, flush=True)


@route("POST", r"mobile/v1/sendCodeForPsd\.lm", auth=False)
def old_reset_code(req):
    mobile = req.params.get("userPhonenumber", "")
    if not re.fullmatch(r"1\d{10}", mobile):
        return old_reply(False, msg="请输入正确的手机号", info=10002)
    send_sms(req.store, mobile, "oldreset")
    return old_reply(True, "发送成功")


@route("POST", r"mobile/v1/setNewPsw\.lm", auth=False)
def old_set_password(req):
    p = req.params
    mobile = p.get("userPhonenumber", "")
    if not take_code(req.store, mobile, "oldreset", p.get("securityCode", "")):
        return old_reply(False, msg="验证码错误或已失效", info=10002)
    user = find_user(req.store, mobile)
    if not user:
        # the number is not bound to any account: the user has to verify who they are
        return old_reply(False, msg="该手机号未登记在任何账号下，请验证个人信息", info=10001)
    # the new password comes encoded as the older login sends it
    password = unb64twice(p.get("userPsw"))
    if password is None:
        return old_reply(False, msg="密码格式错误")
    salt = secrets.token_hex(8)
    req.store.put("users", dict(user, salt=salt, pwHash=hash_pw(password, salt)))
    return old_reply(True, "")


@route("POST", r"securityCode/sendPhoneCode\.uu", auth=False)
def appeal_code(req):
    mobile, kind = req.params.get("phoneNum", ""), req.params.get("codeType", "")
    if not re.fullmatch(r"1\d{10}", mobile):
        return old_reply(False, msg="请输入正确的手机号", info=10002)
    send_sms(req.store, mobile, "appeal" + kind)
    return old_reply(True, "发送成功")


@route("POST", r"trUser/complain\.uu", auth=False)
def appeal(req):
    """Identity check by ID card and an SMS code to the new number; on success the number and the password are the account's."""
    p = req.params
    mobile, password = p.get("mobileNumber", ""), p.get("userPassword", "")
    if not take_code(req.store, mobile, "appeal5", p.get("code", "")):
        return old_reply(False, msg="验证码错误或已失效", info=20001)
    user = next((u for u in req.store.find("users") if u["idCard"].upper() == p.get("userIdcard", "").strip().upper()), None)
    if not user:
        return old_reply(False, msg="未找到该身份证号对应的党员信息，请联系工作人员", info=20002)
    other = find_user(req.store, mobile)
    if other and other["id"] != user["id"]:
        return old_reply(False, msg="该手机号已被其他账号使用", info=20003)
    if not re.fullmatch(r"(?=.*[A-Za-z])(?=.*\d).{6,16}", password):
        return old_reply(False, msg="密码须为6-16位字母和数字的组合", info=20001)
    salt = secrets.token_hex(8)
    req.store.put("users", dict(user, mobile=mobile, salt=salt, pwHash=hash_pw(password, salt)))
    return old_reply(True, "")


def todo_of(req, todo):
    return dict({k: v for k, v in todo.items() if k not in ("userIds", "readBy")},
                readState=155921 if req.user["id"] in todo.get("readBy", []) else 155920)


@route("GET", r"saas/msg/api/systask/system-task-user/list/app/task")
def todo_list(req):
    mine = [todo_of(req, t) for t in req.store.find("todos") if req.user["id"] in t["userIds"]]
    page, size = int(req.params.get("page", 1)), int(req.params.get("pageSize", 10))
    return ok({"records": mine[(page - 1) * size:page * size], "total": len(mine), "current": page,
               "pages": (len(mine) + size - 1) // size})


@route("GET", r"saas/msg/api/systask/system-task-user/list/user/(?P<taskId>[^/]+)")
def todo_users(req):
    t = req.store.get("todos", req.path["taskId"])
    if not t or req.user["id"] not in t["userIds"]:
        return fail("该待办不存在")
    units = {u["id"]: u for u in req.store.find("units")}
    out = []
    for uid in t["userIds"]:
        u = req.store.get("users", uid)
        post = next((p for p in u["posts"] if p["unitId"] == t["unitId"]), None)
        out.append({"userId": uid, "userName": u["name"], "icon": u.get("icon", ""), "unitId": t["unitId"],
                    "unitName": units.get(t["unitId"], {}).get("name", ""), "postName": post["postName"] if post else "",
                    # another co-processor can be reminded (提醒)
                    "showPress": uid != req.user["id"]})
    return ok(out)


@route("POST", r"saas/msg/api/systask/system-task-user/remove/task")
def todo_remove(req):
    t = req.store.get("todos", req.params.get("taskId", ""))
    if not t or req.user["id"] not in t["userIds"]:
        return fail("该待办不存在")
    if not t.get("canBeDelete"):
        return fail("该待办不能移出")
    req.store.put("todos", dict(t, userIds=[u for u in t["userIds"] if u != req.user["id"]]))
    return ok(True)


@route("POST", r"saas/uc/api/user/clientUnit/update")
def switch_unit(req):
    """The user's current unit (one of the units they hold a post in)."""
    unit = str(req.params.get("unitId") or "")
    if unit not in [p["unitId"] for p in req.user["posts"]]:
        return fail("您不在该组织任职，无法切换")
    req.store.put("users", dict(req.user, unitId=unit))
    return ok(True)


@route("POST", r"saas/uc/api/cosign/log")
def login_sign(req):
    """The day's sign-in on opening the work page; online 1 marks the first of the day."""
    user, today = req.user, datetime.date.today().isoformat()
    unit = req.params.get("unitId") or user.get("unitId")
    if unit not in [p["unitId"] for p in user["posts"]]:
        return fail("您不是该组织成员，无法签到")
    sid = "%s:%s" % (user["id"], today)
    s = req.store.get("signs", sid)
    s = req.store.put("signs", {"id": sid, "userId": user["id"], "unitId": unit, "times": (s["times"] if s else 0) + 1,
                                "signTime": s["signTime"] if s else time.strftime("%Y-%m-%d %H:%M:%S")})
    # type 1: the user is the unit's first secretary (signs under his own rule)
    sj = any(p["unitId"] == unit and p.get("firstSecretary") for p in user["posts"])
    return ok(dict(s, online=int(s["times"] == 1), type=int(sj), signText=""))


@route("POST", r"mobile/listUnReadCount\.lm", auth=False)
def unread_counts(req):
    user = app_user(req)
    counts = {"dancemail": len([m for m in req.store.find("mails", toUserId=user["id"]) if not m["read"]])}
    return ok([{"funCode": f, "total": counts.get(f, 0)} for f in (req.params.get("funCodes") or "").split("##") if f])


@route("GET", r"saas/gzw/api/file/file-report/getUserUnReadCount")
def report_unread(req):
    """The user's sent reports that were handled and not yet seen by them."""
    return ok(len([r for r in req.store.find("filereports", userId=req.user["id"])
                   if r.get("state") not in (None, FILE_PENDING) and req.user["id"] not in r.get("readers", [])]))


@route("POST", r"saas/wf/api/wftask/todo/count")
def wf_todo_count(req):
    cat = int(req.params.get("buCategory") or 0)
    return ok(len([t for t in req.store.find("todos", businessType=cat) if req.user["id"] in t["userIds"]]))


@route("POST", r"saas/rb/api/xmrobot/rb-sign/add")
def scan_check(req):
    """Attendance by the unit's QR code: once per half day (isSign 0 morning, 1 afternoon)."""
    unit, half = str(req.params.get("unitId", "")), int(req.params.get("isSign", 0))
    if unit not in [p["unitId"] for p in req.user["posts"]]:
        return fail("您不是该组织成员，无需考勤")
    cid = "%s:%s:%s:%d" % (req.user["id"], unit, datetime.date.today().isoformat(), half)
    if req.store.get("checks", cid):
        return fail("本时段已考勤")
    req.store.put("checks", {"id": cid, "userId": req.user["id"], "unitId": unit, "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok(("上班" if half == 0 else "下班") + "考勤成功")


def gf_mul(x, y):
    z = 0
    for i in range(7, -1, -1):
        z = (z << 1) ^ ((z >> 7) * 0x11D)
        z ^= ((y >> i) & 1) * x
    return z & 0xFF


def qr_png(text):
    """A QR code (byte mode, level L, versions 1-5) of text as a PNG, 8 px a module."""
    data = text.encode("utf-8")
    caps = [(19, 7), (34, 10), (55, 15), (80, 20), (108, 26)]
    ver = next((v + 1 for v, (d, _) in enumerate(caps) if len(data) + 2 <= d), None)
    if ver is None:
        raise Reply(200, fail("二维码内容过长"))
    ndata, necc = caps[ver - 1]
    bits = [0, 1, 0, 0] + [(len(data) >> i) & 1 for i in range(7, -1, -1)]
    for b in data:
        bits += [(b >> i) & 1 for i in range(7, -1, -1)]
    bits += [0] * min(4, ndata * 8 - len(bits))
    bits += [0] * (-len(bits) % 8)
    words = [int("".join(map(str, bits[i:i + 8])), 2) for i in range(0, len(bits), 8)]
    words += [0xEC, 0x11] * ((ndata - len(words)) // 2) + [0xEC] * ((ndata - len(words)) % 2)
    gen, root = [0] * (necc - 1) + [1], 1
    for _ in range(necc):
        for j in range(necc):
            gen[j] = gf_mul(gen[j], root) ^ (gen[j + 1] if j + 1 < necc else 0)
        root = gf_mul(root, 2)
    ecc = [0] * necc
    for b in words:
        f = b ^ ecc.pop(0)
        ecc.append(0)
        ecc = [e ^ gf_mul(g, f) for e, g in zip(ecc, gen)]
    stream = words + ecc
    n = 17 + 4 * ver
    m = [[0] * n for _ in range(n)]
    fn = [[False] * n for _ in range(n)]

    def put(r, c, dark):
        m[r][c], fn[r][c] = int(dark), True
    for i in range(n):
        put(6, i, i % 2 == 0)
        put(i, 6, i % 2 == 0)
    for cr, cc in ((3, 3), (3, n - 4), (n - 4, 3)):
        for dr in range(-4, 5):
            for dc in range(-4, 5):
                if 0 <= cr + dr < n and 0 <= cc + dc < n:
                    put(cr + dr, cc + dc, max(abs(dr), abs(dc)) not in (2, 4))
    if ver > 1:
        for dr in range(-2, 3):
            for dc in range(-2, 3):
                put(n - 7 + dr, n - 7 + dc, max(abs(dr), abs(dc)) != 1)
    rem = 1 << 3  # level L, mask 0
    fmt = rem << 10
    for i in range(14, 9, -1):
        if fmt >> i & 1:
            fmt ^= 0x537 << (i - 10)
    fmt = ((rem << 10) | fmt) ^ 0x5412
    bit = lambda i: fmt >> i & 1
    for i in range(6):
        put(i, 8, bit(i))
    put(7, 8, bit(6)), put(8, 8, bit(7)), put(8, 7, bit(8))
    for i in range(9, 15):
        put(8, 14 - i, bit(i))
    for i in range(8):
        put(8, n - 1 - i, bit(i))
    for i in range(8, 15):
        put(n - 15 + i, 8, bit(i))
    put(n - 8, 8, 1)
    k, right = 0, n - 1
    while right >= 1:
        if right == 6:
            right = 5
        for vert in range(n):
            for j in range(2):
                c = right - j
                r = n - 1 - vert if (right + 1) & 2 == 0 else vert
                if not fn[r][c]:
                    if k < len(stream) * 8:
                        m[r][c] = stream[k >> 3] >> (7 - (k & 7)) & 1
                        k += 1
                    m[r][c] ^= (r + c) % 2 == 0
        right -= 2
    scale, quiet = 8, 4
    rows = b""
    for r in range(-quiet, n + quiet):
        line = bytes(0 if 0 <= r < n and 0 <= c < n and m[r][c] else 255 for c in range(-quiet, n + quiet) for _ in range(scale))
        rows += (b"\0" + line) * scale
    side = (n + 2 * quiet) * scale

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", side, side, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


@route("GET", r"app/message/?", auth=False)
def message_page(req):
    """The notice assistant's page: its messages, each opening the app's screen through the JS bridge."""
    t = req.store.get("tokens", req.params.get("token") or "-")
    if not t or t["expires"] < time.time():
        return "<html><body><p>登录已失效，请重新登录</p></body></html>"
    n = req.store.get("notices", req.params.get("id", ""))
    if not n or n["userId"] != t["userId"]:
        return "<html><body><p>消息不存在</p></body></html>"
    items = []
    if n["kind"] == "SYS_MESSAGE":
        for v in sorted(req.store.find("versions"), key=lambda v: -v["androidCode"]):
            content = json.dumps({k: v.get(k) for k in ("androidCode", "androidName", "versionDescribe", "filePath")}, ensure_ascii=False)
            items.append(("新版本发布：" + v["androidName"], {"url": "native://SYS_MESSAGE", "query": {"title": "新版本发布", "content": content}}))
    rows = "".join("<li data-goto=\"%s\" onclick=\"JSBridge.invoke('view.goto', this.dataset.goto, null)\">%s</li>"
                   % (html.escape(json.dumps(q, ensure_ascii=False)), html.escape(title)) for title, q in items)
    return "<html><head><title>%s</title></head><body><ul>%s</ul></body></html>" % (html.escape(n["name"]), rows or "<p>暂无消息</p>")


@route("POST", r"saas/uc/api/common/qrcode/generate")
def qrcode_generate(req):
    content = req.params.get("content") or ""
    if not content:
        return fail("二维码内容不能为空")
    return ok("data:image/png;base64," + base64.b64encode(qr_png(content)).decode())


# --- charts: training list, village cadre statistics ---

def train_state(t):
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    return "未开始" if now < t["startTime"] else ("已结束" if now > t["endTime"] else "进行中")


def train_page(req, rows):
    title = req.params.get("title") or ""
    rows = [dict(t, state=train_state(t)) for t in reversed(rows) if title in t["title"]]
    return ok(page_of(rows, req.params))


@route("POST", r"saas/ua/api/centralizedtraining/ua-centralized-training/addCentralizedTraining")
def train_add(req):
    p, units = req.params, {u["id"]: u for u in req.store.find("units")}
    if not (p.get("title") or "").strip():
        return fail("请输入培训主题")
    if not p.get("startTime") or not p.get("endTime") or p["endTime"] < p["startTime"]:
        return fail("请选择正确的培训时间")
    if p.get("unitId") not in units:
        return fail("组织不存在")
    t = {k: p[k] for k in ("title", "unitId", "startTime", "endTime", "address", "content", "result", "stage", "year", "classHour") if p.get(k) is not None}
    t.update(id=str(len(req.store.find("trains")) + 1), unitName=units[p["unitId"]]["name"], isAll=int(p.get("isAll") or 0),
             createBy=req.user["id"], uaCentralizedTrainingFiles=p.get("uaCentralizedTrainingFiles") or [],
             uaCentralizedTrainingUserVoList=p.get("uaCentralizedTrainingUserVoList") or [])
    req.store.put("trains", t)
    return ok(t["id"])


@route("GET", r"saas/ua/api/centralizedtraining/ua-centralized-training/getCentralizedTrainingPage")
def train_list(req):
    """Trainings a unit launched, newest first."""
    return train_page(req, req.store.find("trains", unitId=req.params.get("unitId")))


@route("GET", r"saas/ua/api/centralizedtraining/ua-centralized-training/getUserCentralizedTrainingPage")
def train_user_list(req):
    """Trainings the user is called to: named among the receivers, or open to all."""
    uid = req.params.get("userId") or req.user["id"]
    return train_page(req, [t for t in req.store.find("trains")
                            if t["isAll"] == 1 or any(u.get("userId") == uid for u in t["uaCentralizedTrainingUserVoList"])])


@route("POST", r"saas/uc/api/area/uc-info-area/list")
def areas_of_unit(req):
    return ok([a for a in req.store.find("areas") if a["unitId"] == req.params.get("unitId")])


AGE_DIMS = [("age1", "35岁及以下", 0, 35), ("age2", "36-45岁", 36, 45), ("age3", "46-55岁", 46, 55), ("age4", "56岁及以上", 56, 200)]
EDU_DIMS = [("edu1", "初中及以下"), ("edu2", "高中/中专"), ("edu3", "大专"), ("edu4", "本科及以上")]
SEX_DIMS = [("sex1", "男"), ("sex2", "女")]


@route("GET", r"saas/st/api/aggregation/submodule/user/stat-village-cadre/query/all/(?P<id>[^/]+)")
def village_cadre_stat(req):
    """The cadres of an area counted by age, education and sex."""
    area = req.store.get("areas", req.path["id"])
    if not area:
        return fail("地区不存在")
    cadres, year = req.store.find("villagecadres", areaId=area["id"]), datetime.date.today().year
    counts = {}
    for c in cadres:
        age = year - c["birthYear"]
        for dim in [d[0] for d in AGE_DIMS if d[2] <= age <= d[3]] + [d[0] for d in EDU_DIMS + SEX_DIMS if d[1] in (c["education"], c["sex"])]:
            counts[dim] = counts.get(dim, 0) + 1
    both = sum(1 for c in cadres if c.get("yijiantiao"))
    return ok({"areaId": area["id"], "level": area["level"], "count": len(cadres), "year": year, "month": datetime.date.today().month,
               "dimCountMap": counts, "alternateAppointment": sum(1 for c in cadres if c.get("alternate")),
               "yijiantiao": (1 if both else 0) if area["level"] == 5 else both,
               "dimAgeList": [{"id": d[0], "name": d[1]} for d in AGE_DIMS],
               "dimEducationList": [{"id": i, "name": n} for i, n in EDU_DIMS],
               "dimSexList": [{"id": i, "name": n} for i, n in SEX_DIMS]})


YEAR_DIMS = {  # list name -> (dimension id, name, test of a cadre's year record)
    "dimTrainTimeList": [("tt0", "未参训", lambda r: r["trainTimes"] == 0), ("tt1", "1-2次", lambda r: 1 <= r["trainTimes"] <= 2),
                         ("tt3", "3次及以上", lambda r: r["trainTimes"] >= 3)],
    "dimTrainEducationList": [("te1", "参加学历提升", lambda r: r["eduUp"]), ("te0", "未参加", lambda r: not r["eduUp"])],
    "dimAwardList": [("aw%d" % i, n, lambda r, n=n: r["award"] == n) for i, n in enumerate(("无表彰", "乡镇表彰", "县级及以上表彰"))],
    "dimAssessmentLevelList": [("as%d" % i, n, lambda r, n=n: r["assessment"] == n) for i, n in enumerate(("优秀", "称职", "基本称职", "不称职"))],
    "dimPunishmentList": [("pu1", "受处分", lambda r: r["punished"]), ("pu0", "未受处分", lambda r: not r["punished"])],
}


@route("GET", r"saas/st/api/aggregation/submodule/user/stat-village-cadre/query/Annual/(?P<id>[^/]+)")
def village_cadre_year_stat(req):
    """Per year, newest first: the cadres' training, awards, assessment and punishments counted."""
    area = req.store.get("areas", req.path["id"])
    if not area:
        return fail("地区不存在")
    cadres = req.store.find("villagecadres", areaId=area["id"])
    out = []
    for year in sorted({r["year"] for c in cadres for r in c.get("years", [])}, reverse=True):
        rows = [r for c in cadres for r in c.get("years", []) if r["year"] == year]
        stat = {"areaId": area["id"], "level": area["level"], "year": year, "count": len(rows), "dimCountMap": {}}
        for key, dims in YEAR_DIMS.items():
            stat[key] = [{"id": i, "name": n, "compId": key} for i, n, _ in dims]
            stat["dimCountMap"].update({i: sum(1 for r in rows if test(r)) for i, _, test in dims})
        out.append(stat)
    return ok(out)


@route("POST", r"saas/lt/api/reservecadre/reserve-cadre/(?P<code>[^/]+)/statistic/source")
def reserve_cadre_stat(req):
    """Reserve cadres of an area (and the areas under its code) counted by where they come from."""
    rows = [r for r in req.store.find("reservecadres") if r["areaCode"].startswith(req.path["code"])]
    sources = {}
    for r in rows:
        sources[r["source"]] = sources.get(r["source"], 0) + 1
    return ok({"totalCount": len(rows), "statisticsDetailList": [
        {"sourceName": s, "count": n, "percentage": "%.2f%%" % (n * 100.0 / len(rows))} for s, n in sources.items()]})


# --- orglife: sign-in, activity detail and votes, party dues, party map ---

def signs_of(store, user_id, prefix, kind=0):
    """The user's signs of a kind (0 day signs kept by cosign/log, 1 secretary signs) whose sign time starts with prefix (a date or month)."""
    return [s for s in store.find("signs", userId=user_id) if s["signTime"].startswith(prefix) and s.get("type", 0) == kind]


@route("POST", r"saas/uc/api/cosign/getMySignList")
def month_signs(req):
    uid = req.params.get("userId") or req.user["id"]
    user = req.store.get("users", uid) or {}
    return ok([dict(s, name=user.get("name", "")) for s in signs_of(req.store, uid, str(req.params.get("queryTime", ""))[:7], int(req.params.get("type") or 0))])


@route("POST", r"saas/uc/api/cosign/getDaySignList")
def day_signs(req):
    uid = req.params.get("userId") or req.user["id"]
    kind = int(req.params.get("type") or 0)
    return ok([dict(s, type=kind, address=s.get("address", "")) for s in signs_of(req.store, uid, str(req.params.get("signTime", ""))[:10], kind)])


def unit_signs(store, unit_id, day, subunits):
    """Members of the unit (and its subunits) with their sign of the day, if any."""
    units, ids = store.find("units"), {unit_id}
    while subunits and any(u["parentId"] in ids and u["id"] not in ids for u in units):
        ids |= {u["id"] for u in units if u["parentId"] in ids}
    names = {u["id"]: u["name"] for u in units}
    out = []
    for user in store.find("users"):
        post = next((p for p in user["posts"] if p["unitId"] in ids), None)
        if post:
            sign = store.get("signs", "%s:%s" % (user["id"], day))
            out.append({"userId": user["id"], "name": user["name"], "sex": str(user.get("sex", "")), "icon": user.get("icon", ""),
                        "unitId": post["unitId"], "unitName": names.get(post["unitId"], ""), "signTime": sign and sign["signTime"]})
    return out


@route("POST", r"saas/uc/api/cosign/countUnitSignNew")
def unit_sign_count(req):
    unit, day = req.params.get("unitId") or req.user.get("unitId"), str(req.params.get("queryTime", ""))[:10]
    tree, own = unit_signs(req.store, unit, day, True), unit_signs(req.store, unit, day, False)
    signed = lambda rows: len([r for r in rows if r["signTime"]])
    return ok({"signUsers": str(signed(tree)), "noSignUsers": str(len(tree) - signed(tree)),
               "selfSignUsers": str(signed(own)), "selfNoSignUsers": str(len(own) - signed(own))})


@route("POST", r"saas/uc/api/cosign/getSignListMyUnit")
def unit_sign_list(req):
    rows = unit_signs(req.store, req.params.get("unitId") or req.user.get("unitId"), str(req.params.get("queryTime", ""))[:10], False)
    return ok(page_of(sorted(rows, key=lambda r: r["signTime"] or "~"), req.params))


def dues_paid(store, params):
    """The user's dues payments made between startDate and endDate (yyyy-MM-dd, both days included), newest first."""
    start, end = params.get("startDate") or "0000-00-00", params.get("endDate") or "9999-99-99"
    rows = [d for d in store.find("duepayments", userId=params.get("userId", "")) if start <= d["gmtCreate"][:10] <= end]
    return sorted(rows, key=lambda d: d["gmtCreate"], reverse=True)


@route("GET", r"saas/pd/api/partyPay/listPersonnelPay")
def dues_list(req):
    return ok(page_of(dues_paid(req.store, req.params), req.params))


@route("GET", r"saas/pd/api/partyPay/getPersonnelPayTotal")
def dues_total(req):
    return ok({"payedDueTotal": "%.2f" % sum(float(d["payedDue"]) for d in dues_paid(req.store, req.params))})


def dues_due(store, unit_id, month):
    """The unit's members who owe dues (have a standard), their monthly due, and who has paid up to month (yyyy-MM)."""
    members = {m["userId"]: m for m in unit_signs(store, unit_id, "", True)}
    due = {u: float(d["monthlyDue"]) for u in members for d in [store.get("duestandards", u)] if d}
    paid = [u for u in due if any(p["payToMonth"] >= month for p in store.find("duepayments", userId=u))]
    return members, due, paid


def dues_summary(store, unit_id, month):
    """Dues of the unit's members for a month (yyyy-MM): who must pay (has a standard) and who has paid up to it."""
    members, due, paid = dues_due(store, unit_id, month)
    return {"unitId": unit_id, "allPayCount": len(due), "payedCount": len(paid),
            "amountPayable": "%.2f" % sum(due.values()), "amountPaid": "%.2f" % sum(due[u] for u in paid)}


@route("GET", r"saas/pd/api/partyPay/paymentPartyFees")
def dues_of_unit(req):
    return ok(dues_summary(req.store, req.params.get("unitId", ""), req.params.get("endDate", "")))


@route("GET", r"saas/pd/api/partyPay/listUnPayedPartyMembershipFee")
def dues_unpaid(req):
    """The unit's members who have not paid up to this month."""
    members, due, paid = dues_due(req.store, req.params.get("unitId", ""), time.strftime("%Y-%m"))
    rows = []
    for u in due:
        if u not in paid:
            user, last = req.store.get("users", u), max([p["payToMonth"] for p in req.store.find("duepayments", userId=u)] or [""])
            rows.append({"userId": u, "userName": user["name"], "mobileNumber": user["mobile"], "unitId": members[u]["unitId"],
                         "unitName": members[u]["unitName"], "payToMonth": last, "paydue": "%.2f" % due[u], "sex": user.get("sex", 0)})
    return ok(page_of(rows, req.params))


@route("POST", r"saas/pd/api/partyPay/sendMessageToUnPayedForApp")
def dues_remind(req):
    """Reminds the chosen members to pay; way 1 push, 2 SMS, 3 both. The reminder is kept, pushes are queued."""
    p, ids = req.params, [str(x.get("userId")) for x in (req.params.get("userList") or []) if x.get("userId")]
    if not ids:
        return fail("请选择接收人")
    if not (p.get("content") or p.get("fileId")):
        return fail("请输入提醒内容")
    doc = req.store.put("duereminders", {"id": secrets.token_hex(8), "fromUserId": req.user["id"], "userIds": ids,
                                         "sendType": str(p.get("sendType", "")), "yearMonth": p.get("yearMonth", ""),
                                         "content": p.get("content", ""), "fileId": p.get("fileId", "")})
    if doc["sendType"] in ("1", "3"):
        push(req.store, ids, "党费提醒", doc["content"] or "语音提醒", {"type": "partyDue"})
    return ok("发送成功")


@route("GET", r"saas/ua/api/vote/(?P<id>[^/]+)/people/group")
def vote_people(req, kind="voted"):
    """Who of the activity's branch has voted (plain or democratic appraisal) and who has not."""
    vote = req.store.get("activities", req.path["id"])
    if not vote:
        return fail("该活动没有表决")
    voted = vote[kind]
    people = [{"id": m["userId"], "name": m["name"], "icon": m["icon"], "sex": m["sex"]} for m in unit_signs(req.store, vote["unitId"], "", False)]
    return ok({"peopleVoted": [p for p in people if p["id"] in voted], "peopleNotVoted": [p for p in people if p["id"] not in voted]})


@route("GET", r"saas/ua/api/vote/(?P<id>[^/]+)/people/democratic/group")
def vote_people_democratic(req):
    return vote_people(req, "democraticVoted")


@route("POST", r"mobile/v1/getActivityDetailedByActivityId\.life", auth=False)
def activity_detail(req):
    """An activity of the older screens: its details, the user's part in it and its participants."""
    a = req.store.get("activities", str(req.params.get("activityId", "")))
    if not a:
        return fail("活动已被删除")
    units = {u["id"]: u["name"] for u in req.store.find("units")}
    people = [u for u in req.store.find("users") if u["id"] in a["participants"]]
    user = app_user(req)  # bearer token or older passport
    if user["id"] in a["participants"] and user["id"] not in a.get("readers", []):  # a participant's opening counts as read
        a = req.store.put("activities", dict(a, readers=a.get("readers", []) + [user["id"]]))
    info = {k: v for k, v in a.items() if k not in ("participants", "voted", "democraticVoted")}
    info.update(activity_id=int(a["id"]), unit_name=units.get(a["unitId"], ""), isJoin=int(user["id"] in a["participants"]),
                putongVote=int(user["id"] in a["voted"]), mzpyVote=int(user["id"] in a["democraticVoted"]), signIn=0 if user["id"] in a.get("signed", []) else 2,
                supporterNum=int(user["id"] in a.get("supporters", [])), collectNum=len(old_act_favs(req, user, a["id"])),
                commentBackNum=len(req.store.find("activitycomments", activityId=a["id"])),
                materialReport=old_material_of(req.store, a["id"], user))  # the member's report (parts/activity.py)
    info["canUpdate"] = a["unitId"] in [p["unitId"] for p in user.get("posts", []) if p.get("partyWork")]  # a post holder edits it
    return ok({"activity": info, "files": [], "participants": {"unitList": [], "userList": [
        {"user_id": u["id"], "user_name": u["name"], "unitId": u["unitId"], "unit_name": units.get(u["unitId"], "")} for u in people]}})


@route("POST", r"mobile/v1/getActivityComments\.life", auth=False)
def activity_comments(req):
    rows = req.store.find("activitycomments", activityId=str(req.params.get("activityId", "")))
    return ok({"peopleList": page_of(rows, req.params)["records"]})


@route("POST", r"mobile/v1/getActivityRecordListByActivityId\.life", auth=False)
def activity_records(req):
    rows = req.store.find("activityrecords", activityId=str(req.params.get("activityId", "")))
    return ok({"infoActivityRecords": rows, "size": len(rows)})


@route("POST", r"mobile/activityImage/v1/listCommentImage\.lm", auth=False)
def activity_comment_images(req):
    rows = req.store.find("activitycommentimages", activityId=str(req.params.get("activityId", "")))
    return ok({"list": page_of(rows, req.params)["records"], "total": len(rows)})


@route("GET", r"saas/uc/api/unit/uc-unit-party/findUnitPartyById/(?P<id>[^/]+)")
def unit_party(req):
    """A party organisation's details; category 10000143 marks a branch (no subordinate units), 10000141 a committee above units."""
    u = req.store.get("units", req.path["id"])
    if not u:
        return fail("组织不存在")
    parent = any(x["parentId"] == u["id"] for x in req.store.find("units"))
    return ok(dict(u, address=u.get("address", ""), introduction=u.get("introduction", ""), category=10000141 if parent else 10000143))


@route("POST", r"saas/uc/api/user/query/list/secretary")
def unit_secretaries(req):
    unit = req.params.get("unitId") or req.user.get("unitId")
    return ok([{"userId": x["id"], "name": x["name"]} for x in req.store.find("users")
               if any(p["unitId"] == unit and p.get("firstSecretary") for p in x["posts"])])


def map_units(store, keep):
    """Party organisations on the map that keep(unit) accepts, with their secretary and member count."""
    users, rows = store.find("users"), []
    for u in store.find("units"):
        if keep(u):
            posts = [(x, p) for x in users for p in x["posts"] if p["unitId"] == u["id"]]
            rows.append({"unitId": u["id"], "unitName": u["name"], "unitAddress": u.get("address", ""),
                         "unitTypeName": "党委" if u.get("unitType") == 100021 else "党支部",
                         "leader": next((x["name"] for x, p in posts if p.get("firstSecretary")), ""),
                         "userTotal": len({x["id"] for x, p in posts}), "latitude": u.get("latitude", 0), "longitude": u.get("longitude", 0)})
    return rows


@route("POST", r"saas/uc/api/common/info-unit-map/listSearchInfoUnitMap")
def map_search_units(req):
    key = req.params.get("keywords") or ""
    return ok(page_of(map_units(req.store, lambda u: key in u["name"]), req.params))


@route("POST", r"saas/uc/api/common/info-unit-map/listStreetAreaUnit")
def map_units_in_view(req):
    """The organisations inside the map's visible box."""
    try:
        west, east, north, south = (float(req.params[k]) for k in ("leftX", "rightX", "northY", "southY"))
    except (KeyError, TypeError, ValueError):
        return fail("参数错误")
    return ok(map_units(req.store, lambda u: west <= u.get("longitude", 0) <= east and south <= u.get("latitude", 0) <= north))

# --- party: notice detail, notice read state, file reports, member search, term changes ---

def notice_read_state(req, n):
    """A recipient's fetch of the detail counts as read; the detail carries readers and non-readers by unit."""
    uid = str(req.user["id"])
    recipients = [str(r.get("userId")) for r in (n.get("notifyUser") or [])]
    n.setdefault("readers", [])  # none read yet: a seeded notice or one just published
    if uid in recipients and uid not in n["readers"]:
        n["readers"].append(uid)
        req.store.put("infonotices", n)

    def by_unit(ids, read):
        groups = {}
        for i in ids:
            u = req.store.get("users", i) or {"id": i, "name": ""}
            unit = req.store.get("units", str(u.get("unitId") or "")) or {"id": "", "name": ""}
            g = groups.setdefault(unit["id"], {"unitName": unit["name"], "list": []})
            g["list"].append({"noticeId": n["id"], "userId": i, "unitId": unit["id"], "userName": u["name"], "unitName": unit["name"],
                              "isRead": read, "sex": str(u.get("sex", "")), "icon": u.get("icon", "")})
        return list(groups.values())
    return dict(n, isRead=int(uid in n["readers"]), readUserInfosMap=by_unit([i for i in recipients if i in n["readers"]], 1),
                noReadUserInfosMap=by_unit([i for i in recipients if i not in n["readers"]], 0))


@route("POST", r"saas/co/api/notice/infonotice/notice/user")
def notice_remind(req):
    """Reminds the recipients who have not read the notice (noticeType 1 push, 2 SMS, 3 both)."""
    n = req.store.get("infonotices", str(req.params.get("infoNoticeId") or ""))
    if not n:
        return fail("通知不存在")
    if int(req.params.get("noticeType") or 0) not in (1, 2, 3):
        return fail("请选择提醒方式")
    unread = [str(r.get("userId")) for r in (n.get("notifyUser") or []) if str(r.get("userId")) not in n.get("readers", [])]
    for uid in unread:
        req.store.put("noticereminds", {"id": secrets.token_hex(8), "noticeId": n["id"], "userId": uid, "from": req.user["id"],
                                        "noticeType": int(req.params["noticeType"]), "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok(n)


@route("POST", r"saas/uc/api/unit/getUnitList")
def units_above(req):
    """direction -1: the units above the given one, nearest first, up to stopUnit if given."""
    p, out = req.params, []
    unit = req.store.get("units", str(p.get("id") or ""))
    if not unit:
        return fail("组织不存在")
    while unit.get("parentId") and int(p.get("direction", -1)) == -1:
        unit = req.store.get("units", unit["parentId"])
        if not unit:
            break
        out.append({"id": unit["id"], "name": unit["name"]})
        if unit["id"] == str(p.get("stopUnit") or ""):
            break
    return ok(out)


FILE_PENDING, FILE_PASSED, FILE_REJECTED = 151002, 151003, 151004


@route("POST", r"saas/gzw/api/file/file-report/saveAndStartFlow")
def file_report_send(req):
    """A unit sends materials to the chosen upper-unit users; each of them has it to approve."""
    p = req.params
    if not str(p.get("fileTitle") or "").strip():
        return fail("请输入材料标题")
    approvers = [str(u.get("userId")) for u in (p.get("approveUsers") or []) if u.get("userId")]
    if not approvers:
        return fail("请选择接收人")
    unit = req.store.get("units", str(req.user.get("unitId") or "")) or {"name": ""}
    doc = {"id": str(len(req.store.find("filereports")) + 1), "fileTitle": p["fileTitle"], "fileContent": p.get("fileContent", ""),
           "userId": req.user["id"], "userName": req.user["name"], "unitId": req.user.get("unitId", ""), "unitName": unit["name"],
           "approvers": approvers, "readers": [], "state": FILE_PENDING, "sendType": p.get("sendType"),
           "reportTime": time.strftime("%Y-%m-%d %H:%M:%S")}
    req.store.put("filereports", doc)
    return ok("提交成功")


@route("GET", r"saas/gzw/api/file/file-report/list/approve")
def file_reports_to_approve(req):
    """Reports sent to the user, newest first: pending (151002) or handled (151003/151004). Only the last
    repeated states value reaches params, so either handled state asks for both."""
    uid = str(req.params.get("userId") or req.user["id"])
    state = int(req.params.get("states") or 0)
    states = {state} if state in (0, FILE_PENDING) else {FILE_PASSED, FILE_REJECTED}
    rows = [dict(r, readState=155921 if uid in r["readers"] else 155922) for r in req.store.find("filereports")
            if uid in r["approvers"] and (not state or r["state"] in states)]
    return ok(page_of(sorted(rows, key=lambda r: int(r["id"]), reverse=True), req.params))


@route("GET", r"saas/gzw/api/file/file-report/list/report")
def file_reports_sent(req):
    """Reports the user sent (我的发起), newest first."""
    uid = str(req.params.get("userId") or req.user["id"])
    rows = [r for r in req.store.find("filereports") if str(r.get("userId") or r.get("reportPerson")) == uid]
    return ok(page_of(sorted(rows, key=lambda r: int(r["id"]), reverse=True), req.params))


def units_under(store, unit_id):
    """The unit and every unit below it."""
    ids, todo = [], [str(unit_id)]
    while todo:
        uid = todo.pop()
        ids.append(uid)
        todo += [u["id"] for u in store.find("units", parentId=uid)]
    return ids


@route("POST", r"saas/uc/api/user/query/page/partyMember")
def party_members_page(req):
    """Members of a unit and the units below it whose name or mobile holds the keyword."""
    p, key = req.params, str(req.params.get("keyword") or "")
    units = {u["id"]: u for u in req.store.find("units")}
    under = units_under(req.store, p.get("parentUnitId") or req.user.get("unitId") or "")
    rows = [u for u in req.store.find("users") if u.get("unitId") in under and (key in u["name"] or key in u["mobile"])
            and member_of_kind(req.store, u, p)]
    return ok(page_of([{"id": u["id"], "name": u["name"], "userName": u["name"], "mobile": u["mobile"], "sex": u["sex"],
                        "sexStr": "男" if u["sex"] == 1 else "女", "icon": u.get("icon", ""), "accid": "im" + u["id"],
                        "partyUnit": {"id": u["unitId"], "name": units[u["unitId"]]["name"]},
                        "detail": {"birthday": u.get("birthday", ""), "educationStr": u.get("educationStr", "")}} for u in rows], p))


def replacement_of(store, rep):
    unit = store.get("units", rep["unitId"]) or {"name": ""}
    return dict({k: rep[k] for k in ("replacementId", "unitId", "tenure", "replacementTime", "delayMonth", "replacementStatus")}, unitName=unit["name"])


@route("GET", r"mobile/v1/replacement/listUnitReplacementV2\.lm", auth=False)
def unit_replacement(req):
    """The unit's own term (换届) record; its data sits beside status, under replacementInfo."""
    app_user(req)
    reps = req.store.find("replacements", unitId=str(req.params.get("unitId") or ""))
    return {"status": True, "msg": "", "replacementInfo": replacement_of(req.store, reps[0]) if reps else None}


@route("GET", r"mobile/v1/replacement/listSubUnitReplacementV2\.lm", auth=False)
def sub_unit_replacements(req):
    """Term records of the units directly below, by status and unit name; page counts from 0."""
    app_user(req)
    p = req.params
    subs = {u["id"] for u in req.store.find("units", parentId=str(p.get("unitId") or ""))}
    rows = [replacement_of(req.store, r) for r in req.store.find("replacements") if r["unitId"] in subs
            and (not p.get("replacementStatus") or str(r["replacementStatus"]) == str(p["replacementStatus"]))]
    rows = [r for r in rows if not p.get("searchName") or p["searchName"] in r["unitName"]]
    page, limit = int(p.get("page", 0)), int(p.get("limit", 20))
    return {"status": True, "msg": "", "rows": rows[page * limit:(page + 1) * limit]}


@route("GET", r"mobile/v1/replacement/listSubUnitInfo\.lm", auth=False)
def sub_unit_info(req):
    app_user(req)
    return {"status": True, "msg": "", "subUnitInfo": [{"unitName": u["name"]} for u in req.store.find("units", parentId=str(req.params.get("unitId") or ""))]}


@route("POST", r"mobile/v1/replacement/replacementTip\.lm", auth=False)
def replacement_tip(req):
    """Reminds a unit below of its term change (type 1 push, 2 SMS, 3 both)."""
    req.user = app_user(req)
    rep = next((r for r in req.store.find("replacements") if str(r["replacementId"]) == str(req.params.get("replacementId"))), None)
    if not rep or int(req.params.get("type") or 0) not in (1, 2, 3):
        return fail("提醒失败")
    req.store.put("replacementtips", {"id": secrets.token_hex(8), "replacementId": rep["replacementId"], "unitId": rep["unitId"],
                                       "from": req.user["id"], "type": int(req.params["type"])})
    return ok("提醒成功")


@route("POST", r"saas/uc/api/sys/file/list")
def business_files(req):
    """The attachment records of a business (buId), optionally of one tag."""
    tag = req.params.get("tag")
    return ok([f for f in req.store.find("sysfiles", buId=str(req.params.get("buId") or "")) if not tag or f.get("tag") == tag])


@route("GET", r"saas/uc/api/unit/findUnitByName")
def units_by_name(req):
    """Units at or below unitid whose name holds the given text."""
    name = str(req.params.get("name") or "")
    return ok([{"id": u["id"], "name": u["name"]} for u in (req.store.get("units", i) for i in units_under(req.store, req.params.get("unitid") or ""))
               if u and name in u["name"]])


# --- older: favourites and organisation structure the older way (*.lm; older user by uuid or passport) ---

def app_user(req):
    """The user of a call both versions make: the current screens send their bearer token, the older ones their uuid or passport."""
    t = req.store.get("tokens", (req.headers.get("Authorization") or "-").split()[-1])
    return req.store.get("users", t["userId"]) if t and t["expires"] >= time.time() else old_user_any(req)


def old_user_any(req):
    """The user of an older call: its uuid field, or for JSON bodies the passport header."""
    if req.params.get("uuid"):
        return old_user(req)
    t = next(iter(req.store.find("tokens", passport=req.headers.get("passport") or "-")), None)
    if not t or t["refreshExpires"] < time.time():
        raise Reply(200, fail("该Token已经过期，请重新登录！", "8"))
    return req.store.get("users", t["userId"])


OLD_FAV_LISTS = ("infomationList", "questionIdList", "activityIdList", "documentIdList", "studyIdList")


@route("POST", r"collection/collectionPage\.lm", auth=False)
def old_fav_page(req):
    user = old_user_any(req)
    if str(req.params.get("category", "")) not in ("0", "1", "2", "3", "4"):
        return fail("收藏类型错误")
    favs = [f for f in req.store.find("oldfavs", userId=user["id"]) if str(f["category"]) == str(req.params["category"])]
    page, size = int(req.params.get("page") or 1), int(req.params.get("pageSize") or 10)
    return ok({"list": [f["item"] for f in favs[(page - 1) * size:page * size]], "total": len(favs)})


@route("POST", r"collection/deleteInfomation\.lm", auth=False)
def old_fav_delete(req):
    user, cat = old_user_any(req), str(req.params.get("category", ""))
    if cat not in ("0", "1", "2", "3", "4"):
        return fail("收藏类型错误")
    keys = {str(k) for k in req.params.get(OLD_FAV_LISTS[int(cat)]) or []}
    gone = [f for f in req.store.find("oldfavs", userId=user["id"]) if str(f["category"]) == cat and f["key"] in keys]
    if not gone:
        return fail("该收藏不存在")
    for f in gone:
        req.store.delete("oldfavs", f["id"])
    return ok("")


# the older way: organisation structure, a unit's introduction and members

def unit_members(store, unit_id):
    return [u for u in store.find("users") if any(p["unitId"] == unit_id for p in u["posts"])]


@route("POST", r"mobile/v1/getUnitStructure\.lm", auth=False)
def old_unit_structure(req):
    old_user(req)
    unit_id = req.params.get("unitId", "")
    if not req.store.get("units", unit_id):
        return fail("组织不存在")
    units = req.store.find("units")
    subs = [{"unit_id": u["id"], "unit_name": u["name"], "count": sum(x["parentId"] == u["id"] for x in units),
             "shuji": next((m["name"] for m in unit_members(req.store, u["id"])
                            if any(p["unitId"] == u["id"] and p["leader"] for p in m["posts"])), "")}
            for u in units if u["parentId"] == unit_id]
    users = [{"user_id": m["id"], "user_name": m["name"], "mobile_number": m["mobile"], "userIcon": m.get("icon", ""),
              "joinTime": str(int(datetime.datetime.strptime(m["joinDate"], "%Y-%m-%d").timestamp() * 1000)) if m.get("joinDate") else "0"}
             for m in unit_members(req.store, unit_id)]
    # no sub-units and, on the first call, no member list: the older client reads these as null
    return ok({"unitData": subs or None, "userData": users if str(req.params.get("isFirst")) == "1" else None})


@route("POST", r"mobile/v1/getUnitIntroduceByUnitId\.lm", auth=False)
def old_unit_introduce(req):
    old_user(req)
    u = req.store.get("units", req.params.get("unitId", ""))
    if not u:
        return fail("组织不存在")
    return ok({"unitName": u["name"], "userTotal": len(unit_members(req.store, u["id"])), "introduce": u.get("introduce", ""),
               "unitAddress": u.get("address", ""), "unitCreateDate": u.get("createDate", 0), "path": u.get("images", ""),
               "unitGroupInfoList": [{"groupId": int(g["id"]), "groupName": g["groupName"], "countPerson": len(g["members"])}
                                     for g in req.store.find("partygroups", unitId=u["id"])]})


@route("POST", r"mobile/v1/getUnitMembers\.lm", auth=False)
def old_unit_members(req):
    old_user(req)
    unit_id, page, size = req.params.get("unitId", ""), int(req.params.get("page") or 1), 20
    members = unit_members(req.store, unit_id)[(page - 1) * size:page * size]
    return ok([{"userId": m["id"], "userName": m["name"], "img": m.get("icon", ""), "userSex": m["sex"], "birthDay": m.get("joinDate") or "",
                "positonName": ",".join(p["postName"] for p in m["posts"] if p["unitId"] == unit_id)} for m in members])


# --- community: heart-to-heart, suggestions, library tags, reminders ---

@route("GET", r"saas/uc/api/sys/id/get")
def business_id(req):
    """A new id for a record about to be made; its attachments are filed under it (a number: callers parse it)."""
    return ok(str(secrets.randbelow(9 * 10 ** 17) + 10 ** 17))


def setting_list(req, key):
    return req.store.get("settings", "main").get(key, [])


def heart_view(req, h):
    u = req.store.get("users", h["userId"]) or {}
    return dict(h, userName=u.get("name", ""), icon=u.get("icon", ""), sex=str(u.get("sex", "")))


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/getHeartTypeList")
def heart_types(req):
    return ok(setting_list(req, "heartTypes"))


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart")
def heart_insert(req):
    p, now = req.params, time.strftime("%Y-%m-%d %H:%M:%S")
    if not str(p.get("title") or "").strip():
        return fail("您尚未填写具体事项")
    types = {str(t["code"]): t["name"] for t in setting_list(req, "heartTypes")}
    if str(p.get("type")) not in types:
        return fail("您尚未选择服务类型")
    if not p.get("startTime") or not p.get("endTime"):
        return fail("您尚未填写服务日期")
    doc = {k: p.get(k) for k in ("title", "content", "address", "startTime", "endTime", "type", "joinType", "files",
                                 "unitId", "unitName", "pushUnitId", "pushUnitName", "areaId", "areaName")}
    doc.update(id=str(p.get("id") or secrets.token_hex(8)), typeName=types[str(p["type"])], userId=req.user["id"],
               unitId=p.get("unitId") or req.user.get("unitId"), gmtCreate=now, userLikeNo=0, commentNo=0)
    return ok(heart_view(req, req.store.put("hearts", doc)))


def hearts_page(req, rows):
    return ok(page_of([heart_view(req, h) for h in sorted(rows, key=lambda h: h["gmtCreate"], reverse=True)], req.params))


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/app/getHeartToHeartForUser")
def hearts_mine(req):
    return hearts_page(req, req.store.find("hearts", userId=req.user["id"]))


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/app/getMyFriendHeartToHeart")
def hearts_near(req):
    """The talks of the other members of the user's units (身边连心服务)."""
    mine = {p["unitId"] for p in req.user["posts"]}
    return hearts_page(req, [h for h in req.store.find("hearts") if h["userId"] != req.user["id"] and h.get("unitId") in mine])


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/getHeartToHeartDetail/(?P<id>[^/]+)")
def heart_detail(req):
    h = req.store.get("hearts", req.path["id"])
    return ok(heart_view(req, h)) if h else fail("该服务不存在")


@route("POST", r"saas/ua/api/unitactivity/hearttoheart/app/deleteHeartToHeart")
def heart_delete(req):
    h = req.store.get("hearts", str(req.params.get("id") or ""))
    if not h or h["userId"] != req.user["id"]:
        return fail("只能删除自己发布的服务")
    req.store.delete("hearts", h["id"])
    return ok(True)


def suggest_view(req, s):
    replies = req.store.find("suggestreplies", suggessId=s["id"])
    return dict(s, isReply=int(bool(replies)), replyStatus=bool(replies), replyTime=replies[-1]["gmtCreate"] if replies else None)


def suggests_page(req, rows):
    rows = sorted(rows, key=lambda s: s["gmtCreate"], reverse=True)
    return ok(page_of([suggest_view(req, s) for s in rows], req.params))


@route("POST", r"saas/co/api/suggess/infoSuggess/insertSelective")
def suggest_add(req):
    p, u = req.params, req.user
    text = str(p.get("suggess") or "").strip()
    if not text:
        return fail("请输入内容")
    unit = req.store.get("units", str(u.get("unitId") or "")) or {}
    # Addressed to the chosen units (";"-separated), else to the user's own unit.
    to = [x for x in str(p.get("unitIds") or "").split(";") if x] or [unit.get("id", "")]
    doc = {"id": str(len(req.store.find("suggests")) + 1), "suggess": text, "userId": u["id"], "userName": u["name"],
           "mobileNumber": u["mobile"], "unitId": unit.get("id", ""), "unitName": unit.get("name", ""), "toUnitIds": to,
           "originType": int(p.get("originType") or 1), "gmtCreate": time.strftime("%Y-%m-%d %H:%M:%S")}
    req.store.put("suggests", doc)
    return ok({})


@route("POST", r"saas/co/api/suggess/infoSuggess/ownSuggess")
def suggests_own(req):
    return suggests_page(req, req.store.find("suggests", userId=str(req.params.get("userId") or req.user["id"])))


@route("POST", r"saas/co/api/suggess/infoSuggess/listInfoSuggess")
def suggests_to_unit(req):
    """Suggestions addressed to a unit; replyStatus "1"/"0" keeps the replied/unreplied ones."""
    p = req.params
    rows = [s for s in req.store.find("suggests") if str(p.get("unitId") or "") in s["toUnitIds"]
            and str(p.get("searchKey") or "") in s["suggess"]]
    if str(p.get("replyStatus") or "") in ("0", "1"):
        rows = [s for s in rows if suggest_view(req, s)["isReply"] == int(p["replyStatus"])]
    return suggests_page(req, rows)


@route("GET", r"saas/co/api/suggess/infoSuggess/getInfoSuggessById/(?P<id>[^/]+)")
def suggest_detail(req):
    s = req.store.get("suggests", req.path["id"])
    return ok(suggest_view(req, s)) if s else fail("该建议不存在")


@route("POST", r"saas/co/api/suggess/infoSuggess/deleteSuggess")
def suggest_delete(req):
    s = req.store.get("suggests", str(req.params.get("id") or ""))
    if not s or s["userId"] != req.user["id"]:
        return fail("只能删除自己的建议")
    req.store.delete("suggests", s["id"])
    return ok(True)


def suggest_to_reply(req):
    """The suggestion named by suggessId, if the user works for one of the units it is addressed to."""
    sg = req.store.get("suggests", str(req.params.get("suggessId") or ""))
    if not sg:
        raise Reply(200, fail("该建议不存在"))
    if not any(p["partyWork"] and p["unitId"] in sg["toUnitIds"] for p in req.user["posts"]):
        raise Reply(200, fail("您无权回复该建议"))
    return sg


@route("POST", r"saas/co/api/suggess/infoSuggess/listInfoSuggessReply")
def suggest_replies(req):
    rows = req.store.find("suggestreplies", suggessId=str(req.params.get("suggessId") or ""))
    return ok(page_of(rows, req.params))


@route("POST", r"saas/co/api/suggess/infoSuggess/insertInfoSuggessReply")
def suggest_reply(req):
    sg, text = suggest_to_reply(req), str(req.params.get("reply") or "").strip()
    if not text:
        return fail("回复不能为空")
    u = req.user
    return ok(req.store.put("suggestreplies", {"id": secrets.token_hex(8), "suggessId": sg["id"], "reply": text, "userId": u["id"],
                                               "userName": u["name"], "sex": str(u.get("sex", "")),
                                               "gmtModify": time.strftime("%Y-%m-%d %H:%M:%S"), "gmtCreate": time.strftime("%Y-%m-%d %H:%M:%S")}))


@route("POST", r"saas/co/api/suggess/infoSuggess/updateInfoSuggessReply")
def suggest_reply_update(req):
    suggest_to_reply(req)
    r = req.store.get("suggestreplies", str(req.params.get("id") or ""))
    if not r or r["userId"] != req.user["id"]:
        return fail("只能修改自己的回复")
    if not str(req.params.get("reply") or "").strip():
        return fail("回复不能为空")
    return ok(req.store.put("suggestreplies", dict(r, reply=req.params["reply"], gmtModify=time.strftime("%Y-%m-%d %H:%M:%S"))))


@route("POST", r"saas/co/api/suggess/infoSuggess/deleteInfoSuggessReply")
def suggest_reply_delete(req):
    r = req.store.get("suggestreplies", str(req.params.get("id") or ""))
    if not r or r["userId"] != req.user["id"]:
        return fail("只能删除自己的回复")
    req.store.delete("suggestreplies", r["id"])
    return ok(True)


@route("POST", r"saas/uc/api/common/comment/new")
def comment_new(req):
    """A comment on any business item (a talk, a post, a news item ...); a talk counts its comments."""
    p, now = req.params, time.strftime("%Y-%m-%d %H:%M:%S")
    if not str(p.get("body") or "").strip():
        return fail("评论内容不能为空")
    if not p.get("businessId"):
        return fail("评论对象不存在")
    doc = {"id": secrets.token_hex(8), "body": p["body"], "businessId": str(p["businessId"]), "userId": req.user["id"],
           "unitId": p.get("unitId") or "", "parentId": p.get("parentId"), "commentImages": p.get("commentImages") or [],
           "createAt": now, "modifyAt": int(time.time() * 1000)}
    req.store.put("comments", doc)
    heart = req.store.get("hearts", doc["businessId"])
    if heart:
        req.store.put("hearts", dict(heart, commentNo=len(req.store.find("comments", businessId=heart["id"]))))
    return ok(doc["id"])


@route("GET", r"saas/uc/api/common/comment/page/(?P<businessId>[^/]+)")
def comment_page(req):
    rows = sorted(req.store.find("comments", businessId=req.path["businessId"]), key=lambda c: c["modifyAt"], reverse=True)
    for c in rows:
        u = req.store.get("users", c["userId"]) or {}
        c["userInfo"] = {"name": u.get("name", ""), "icon": u.get("icon", ""), "sex": u.get("sex", 0)}
    return ok(page_of(rows, req.params))


@route("GET", r"saas/mgt/api/document/category/list")
def doc_categories(req):
    return ok(setting_list(req, "docCategories"))


@route("POST", r"saas/uc/api/common/info-unit-map/getUnitDetailById")
def unit_map_detail(req):
    """A unit on the party map: its place, secretary and member count."""
    u = req.store.get("units", str(req.params.get("unitId") or ""))
    if not u:
        return fail("组织不存在")
    posts = [(x, p) for x in req.store.find("users") for p in x["posts"] if p["unitId"] == u["id"]]
    return ok({"count": [{"allPartyCount": len({x["id"] for x, p in posts}), "ybpartyCount": 0, "ldpartyCount": 0}],
               "records": [{"unitId": u["id"], "unitName": u["name"], "unitAddress": u.get("address", ""),
                            "unitTypeName": "党委" if u.get("unitType") == 100021 else "党支部",
                            "leader": next((x["name"] for x, p in posts if p.get("firstSecretary")), ""),
                            "latitude": u.get("latitude", 0), "longitude": u.get("longitude", 0),
                            "latitudeGd": u.get("latitude", 0), "longitudeGd": u.get("longitude", 0), "unitCreatecource": ""}]})


def keep_reminder(req, kind, users, text, way):
    """Reminds the chosen users: by push (way "1" / "152661"), else by SMS; the reminder is kept."""
    if not users:
        return fail("请选择接收人")
    if not str(text or "").strip():
        return fail("请输入提醒内容")
    ids = [str(x.get("userId")) for x in users]
    req.store.put("reminders", {"id": secrets.token_hex(8), "kind": kind, "from": req.user["id"], "text": text, "way": str(way),
                                "userIds": ids, "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    if str(way) in ("1", "152661"):
        push(req.store, ids, "提醒", text, {"type": "remind", "kind": kind})
    else:
        for uid in ids:
            print("SMS", (req.store.get("users", uid) or {}).get("mobile", ""), "remind", text, flush=True)
    return ok("发送成功")


@route("POST", r"saas/uc/api/cosign/noticeUser")
def remind_unsigned(req):
    return keep_reminder(req, "sign", req.params.get("userList"), req.params.get("msg"), req.params.get("remindType"))


@route("POST", r"saas/edu/api/exam/edu-test/urgeTest")
def remind_untested(req):
    p = req.params
    return keep_reminder(req, "exam", p.get("users"), p.get("messageContent"), p.get("noticeType"))


@route("POST", r"saas/msg/api/systask/system-task/push/user")
def remind_todo(req):
    p = req.params
    return keep_reminder(req, "todo", [{"userId": p.get("userId")}] if p.get("userId") else [], p.get("msg"), p.get("pushType"))


# --- older "my branch" (me tab -> 我的组织) ---

@route("POST", r"mobile/v1/judgeUpAndDownUnit\.lm", auth=False)
def old_judge_up_down(req):
    """Whether the unit has an upper unit and lower units (1 or 0 each)."""
    old_user(req)
    u = req.store.get("units", req.params.get("unitId", ""))
    if not u:
        return fail("组织不存在")
    return ok({"hasUpper": int(bool(u["parentId"])), "hasDown": int(any(x["parentId"] == u["id"] for x in req.store.find("units")))})


# --- attachments: OSS credentials and the stored objects the OSS client downloads ---

OSS_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com"  # the storage host handed out; the app's server setting maps it here


@route("GET", r"saas/app/api/oss/getToken")
@route("POST", r"saas/app/api/oss/getToken")
def oss_token(req):
    """Short-lived storage credentials for the signed-in user; the object requests must carry the key id."""
    exp = datetime.datetime.utcnow() + datetime.timedelta(hours=1)
    doc = req.store.put("osstokens", {"id": "STS." + secrets.token_hex(8), "userId": req.user["id"], "expires": time.time() + 3600})
    return ok({"accessKeyId": doc["id"], "accessKeySecret": secrets.token_hex(8), "securityToken": secrets.token_hex(16),
               "expiration": exp.strftime("%Y-%m-%dT%H:%M:%SZ"), "bucketName": "dangjian-limin", "endpoint": OSS_ENDPOINT})


def oss_error(code, name, message):
    return Reply(code, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>%s</Code><Message>%s</Message></Error>" % (name, message))


@route("GET", r"(?:dangjian-limin/)?(?P<key>[^/]+(?:@|%40)[0-9a-fA-F]{32}[^/]*)", auth=False)
def oss_get(req):
    """OSS object GET (virtual-host or path style): the stored object's content, for a key id the token call issued."""
    sig = (req.headers.get("Authorization") or "").split()
    t = req.store.get("osstokens", sig[-1].split(":")[0]) if len(sig) == 2 and sig[0] == "OSS" else None
    if not t or t["expires"] < time.time():
        return oss_error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.")
    obj = req.store.get("ossobjects", req.path["key"])
    if not obj:
        return oss_error(404, "NoSuchKey", "The specified key does not exist.")
    return obj["content"]


# --- older unit info (my branch -> 党组织信息) ---

@route("POST", r"mobile/v1/getUnitDetail\.lm", auth=False)
def old_unit_detail(req):
    """The user's unit record: name, address, location and introduction (no photos stored)."""
    u = req.store.get("units", old_user(req)["unitId"])
    if not u:
        return fail("组织不存在")
    return ok({"list": {"unitName": u["name"], "unitAddress": u.get("address", ""), "longitudeGd": u.get("longitude", 0),
                        "latitudeGd": u.get("latitude", 0), "intro": u.get("introduction", "")}})


# --- older activity statistics of the branches ---

def old_scope_units(store, unit_id):
    """The unit and every unit under it, in store order."""
    units, ids = store.find("units"), {unit_id}
    while True:
        more = {u["id"] for u in units if u["parentId"] in ids} - ids
        if not more:
            return [u for u in units if u["id"] in ids]
        ids |= more


def old_month_activities(store, unit_id, month):
    """The unit's activities, of the month "yyyy-MM" when one is given."""
    return [a for a in store.find("activities", unitId=unit_id) if not month or a.get("start_time", "").startswith(month)]


@route("POST", r"mobile/v1/getAcTotalV3\.lm", auth=False)
def old_activity_totals(req):
    """One row per unit of the user's scope whose name holds unitName, with its activity count; paged."""
    p = req.params
    try:
        page, size = int(p.get("pageIndex") or 1), int(p.get("pageSize") or 15)
    except ValueError:
        return fail("参数错误")
    units = [u for u in old_scope_units(req.store, old_user(req)["unitId"]) if (p.get("unitName") or "") in u["name"]]
    rows = [{"unit_id": u["id"], "unit_name": u["name"], "total": len(old_month_activities(req.store, u["id"], p.get("yearMonth")))}
            for u in units]
    return {"status": True, "rows": rows[(page - 1) * size:page * size], "total": len(rows), "msg": "", "info": ""}


@route("POST", r"mobile/v1/getAcTotalNumV3\.lm", auth=False)
def old_activity_total_num(req):
    """Activities of the user's whole scope (actotal) and of the given unit (unitAcTotal)."""
    p, user = req.params, old_user(req)
    total = sum(len(old_month_activities(req.store, u["id"], p.get("yearMonth"))) for u in old_scope_units(req.store, user["unitId"]))
    unit = len(old_month_activities(req.store, p["unitId"], p.get("yearMonth"))) if p.get("unitId") else 0
    return {"status": True, "actotal": total, "unitAcTotal": unit, "msg": "", "info": ""}


@route("POST", r"mobile/v1/getActivityTypeTag\.lm", auth=False)
def old_activity_type_tags(req):
    """The tags the unit's activities carry, each once."""
    old_user(req)
    tags = {}
    for a in req.store.find("activities", unitId=req.params.get("unitId")):
        if a.get("tagId"):
            tags.setdefault(a["tagId"], {"id": int(a["tagId"]), "name": a.get("tagName", "")})
    return {"status": True, "typeList": list(tags.values()), "msg": "", "info": ""}

# --- notices the older way: a notice's detail, who has read it, reminders (*.wt; older user by uuid) ---

def old_notice(req):
    n = req.store.get("infonotices", str(req.params.get("noticeId") or "-"))
    if not n:
        raise Reply(200, fail("通知不存在"))
    return n


def old_notice_recipients(req, n):
    """readType 1 the recipients who have read the notice, 2 those who have not."""
    read_type = str(req.params.get("readType") or "")
    if read_type not in ("1", "2"):
        raise Reply(200, fail("参数错误"))
    return [str(r.get("userId")) for r in (n.get("notifyUser") or []) if (str(r.get("userId")) in n.get("readers", [])) == (read_type == "1")]


@route("POST", r"task/moble/notice/selectByPrimaryKey\.wt", auth=False)
def old_notice_detail(req):
    """A recipient's fetch of the detail counts as read, as in the current detail."""
    req.user = old_user(req)
    n = notice_read_state(req, old_notice(req))
    unit = req.store.get("units", n.get("unitId") or "-") or {}
    return ok({"id": n["id"], "title": n["title"], "text": n.get("text") or "", "unit_id": n.get("unitId", ""), "unit_name": n.get("unitName", ""),
               "create_user_id": n["createUserId"], "path": unit.get("images", ""), "gmt_create": n["gmtCreate"], "gmt_publish": n["gmtPublish"],
               "gmt_end": n.get("gmtEnd") or "", "is_range": n.get("isRange") or 0, "is_draft": n.get("isDraft") or 0,
               "is_message": n.get("isMessage") or 0, "fileList": n.get("fileList") or []})


@route("POST", r"task/moble/notice/getReadNoticeList\.wt", auth=False)
def old_notice_readers(req):
    old_user(req)
    ids = old_notice_recipients(req, old_notice(req))
    groups = {}
    for uid in ids:
        unit = req.store.get("units", str((req.store.get("users", uid) or {}).get("unitId") or "-")) or {"id": "", "name": ""}
        groups.setdefault(unit["id"], {"unitId": unit["id"], "unitName": unit["name"], "count": 0})["count"] += 1
    return ok({"readCount": len(ids), "list": list(groups.values())})


@route("POST", r"task/moble/notice/getUserInfoByUnitId\.wt", auth=False)
def old_notice_unit_users(req):
    old_user(req)
    users = [req.store.get("users", uid) or {} for uid in old_notice_recipients(req, old_notice(req))]
    return ok([{"userId": u.get("id"), "userName": u.get("name", ""), "userIcon": u.get("icon", "")}
               for u in users if str(u.get("unitId") or "") == str(req.params.get("unitId") or "")])


@route("POST", r"infoNotice/sendRemind\.wt", auth=False)
def old_notice_remind(req):
    """Reminds the recipients who have not read the notice (noticeType 1 push, 2 SMS, 3 both)."""
    user, n = old_user(req), old_notice(req)
    if str(req.params.get("noticeType") or "") not in ("1", "2", "3"):
        return fail("请选择提醒方式")
    unread = [str(r.get("userId")) for r in (n.get("notifyUser") or []) if str(r.get("userId")) not in n.get("readers", [])]
    for uid in unread:
        req.store.put("noticereminds", {"id": secrets.token_hex(8), "noticeId": n["id"], "userId": uid, "from": user["id"],
                                        "noticeType": int(req.params["noticeType"]), "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok({"readCount": len(unread), "list": []})


# --- file reports sent to the user for approval, the older way (*.wt; older user by uuid) ---

def old_file_report_rows(req, user):
    """reportType 1 the reports the user approves, 2 those the user sent; statusType 0 undecided, 3 decided (3 passed, 4 rejected)."""
    kind, decided = str(req.params.get("reportType") or ""), str(req.params.get("statusType") or "")
    if kind not in ("1", "2"):
        raise Reply(200, fail("参数错误"))
    rows = [r for r in req.store.find("filereports") if (user["id"] in r["approvers"] if kind == "1" else r["reportPerson"] == user["id"])]
    return [r for r in rows if decided == "" or (r["state"] in (3, 4)) == (decided == "3")]


def old_file_report_name(req, user_id):
    return (req.store.get("users", user_id) or {}).get("name", "")


@route("POST", r"fileReport/getListPage\.wt", auth=False)
def old_file_report_list(req):
    rows = old_file_report_rows(req, old_user(req))
    return ok({"records": [{"id": r["id"], "fileTitle": r["fileTitle"], "userName": old_file_report_name(req, r["reportPerson"]),
                            "state": r["state"], "reportTime": r["reportTime"]} for r in rows]})


@route("POST", r"fileReport/getCountByStatus\.wt", auth=False)
def old_file_report_count(req):
    counts = {}
    for r in old_file_report_rows(req, old_user(req)):
        counts[r["state"]] = counts.get(r["state"], 0) + 1
    return ok([{"status": k, "count": v} for k, v in counts.items()])


@route("POST", r"fileReport/getById\.wt", auth=False)
def old_file_report_detail(req):
    """Only the sender and the approvers may read a report."""
    user, r = old_user(req), req.store.get("filereports", str(req.params.get("fileReportId") or "-"))
    if not r or (user["id"] != r["reportPerson"] and user["id"] not in r["approvers"]):
        return fail("文件不存在")
    sender = req.store.get("users", r["reportPerson"]) or {}
    unit = req.store.get("units", str(sender.get("unitId") or "-")) or {}
    return ok({"id": r["id"], "fileTitle": r["fileTitle"], "fileContent": r["fileContent"], "reportTime": r["reportTime"], "state": r["state"],
               "userName": sender.get("name", ""), "unitName": unit.get("name", ""), "reportPerson": r["reportPerson"],
               "fileUrls": json.dumps(r.get("files") or [], ensure_ascii=False), "approveUserInfos": []})


# --- party birthdays the older way: a member's party years and party birthday cards (*.lm; older user by uuid) ---

def old_party_anniversaries(join, today):
    """The party birthdays a member has passed: (year, full years) pairs, newest first."""
    if not join:
        return []
    start = datetime.date.fromisoformat(join)
    return [(y, y - start.year) for y in range(today.year, start.year, -1) if start.replace(year=y) <= today]


@route("POST", r"mobile/v1/getPersonalInformation\.lm", auth=False)
def old_personal_information(req):
    old_user(req)
    user = req.store.get("users", str(req.params.get("userId") or "-"))
    if not user or not user.get("joinDate"):
        return fail("未找到党员信息")
    years = old_party_anniversaries(user["joinDate"], datetime.date.today())
    return ok({"joinTime": user["joinDate"], "partyTime": str(years[0][1] if years else 0), "url": "",
               "icon": user.get("icon", ""), "userName": user["name"]})


@route("POST", r"mobile/v1/listUserBirthdayCard\.lm", auth=False)
def old_birthday_cards(req):
    """One card for each party birthday the user has passed."""
    user = old_user(req)
    join = user.get("joinDate") or ""
    return ok({"list": [{"infoCardBirthdayId": "%s-%d" % (user["id"], y), "title": "入党%d周年" % n,
                         "createTime": str(int(time.mktime(datetime.date(y, int(join[5:7]), int(join[8:10])).timetuple()) * 1000))}
                        for y, n in old_party_anniversaries(join, datetime.date.today())]})


# --- the party map the older way: units in view, area totals, search, a unit's detail (*.mpw) ---

def old_map_box(req):
    """The older map sends its visible box as latitudes leftX..rightX and longitudes southY..northY."""
    try:
        lat1, lat2, lng1, lng2 = (float(req.params[k]) for k in ("leftX", "rightX", "southY", "northY"))
    except (KeyError, TypeError, ValueError):
        raise Reply(200, fail("参数错误"))
    return lambda u: lat1 <= u.get("latitude", 0) <= lat2 and lng1 <= u.get("longitude", 0) <= lng2


@route("POST", r"DangJianMap/moblie/infoUnitMap/listStreetAreaUnit\.mpw", auth=False)
def old_map_units_in_view(req):
    return ok(map_units(req.store, old_map_box(req)))


@route("POST", r"DangJianMap/moblie/infoUnitMap/listAreaUnit\.mpw", auth=False)
def old_map_area_totals(req):
    """Zoomed out: the units in view summed by their top organisation, placed at their mean position."""
    keep, units = old_map_box(req), {u["id"]: u for u in req.store.find("units")}
    areas = {}
    for row in map_units(req.store, keep):
        top = units[row["unitId"]]
        while top.get("parentId") in units:
            top = units[top["parentId"]]
        areas.setdefault(top["id"], (top, []))[1].append(row)
    return ok([{"areaid": top["id"], "areaName": top["name"], "unitTotal": len(rows), "userTotal": sum(r["userTotal"] for r in rows),
                "latitude": sum(r["latitude"] for r in rows) / len(rows), "longitude": sum(r["longitude"] for r in rows) / len(rows)}
               for top, rows in areas.values()])


@route("POST", r"DangJianMap/moblie/infoUnitMap/listSearchInfoUnitMap\.mpw", auth=False)
def old_map_search(req):
    key = (req.params.get("keywords") or "").strip()
    if not key:
        return fail("请输入关键字")
    page = page_of(map_units(req.store, lambda u: key in u["name"]), req.params)
    return ok({"rows": page["records"], "total": page["total"]})


@route("POST", r"DangJianMap/moblie/infoUnitMap/getUnitDetailById\.mpw", auth=False)
def old_map_unit_detail(req):
    out = unit_map_detail(req)
    if out["status"]:
        out["result"]["list"] = out["result"].pop("records")
    return out


# --- the heart-to-heart talks of the me tab, the older way (*.life; older user by uuid) ---

def old_heart_view(req, h):
    """A talk as the older list reads it: a numeric id, the author, the counters and the pictures."""
    u, hid = req.store.get("users", h["userId"]) or {}, str(h["id"])
    return {"id": int(hid) if hid.isdigit() else int(hid, 16) & 0x7FFFFFFFFFFFFFFF, "title": h.get("title"), "type": int(h.get("type") or 0),
            "typeName": h.get("typeName"), "content": h.get("content"), "address": h.get("address"), "startTime": h.get("startTime"),
            "endTime": h.get("endTime"), "unitId": h.get("unitId"), "unitName": h.get("unitName"), "userId": h["userId"],
            "userName": u.get("name", ""), "userUrl": u.get("icon", ""), "userSex": u.get("sex", 0),
            "comentCount": h.get("commentNo", 0), "supporterCount": h.get("userLikeNo", 0),
            "file": [{"fileUrl": f.get("path", ""), "name": f.get("name", "")} for f in h.get("files") or []]}


@route("POST", r"heartToHeartApp/getHeartToHeartList\.life", auth=False)
def old_hearts(req):
    """personnel "user": the user's own talks; otherwise those of the other members of the user's units."""
    user, p = old_user(req), req.params
    if p.get("personnel") == "user":
        rows = req.store.find("hearts", userId=user["id"])
    else:
        units = {x["unitId"] for x in user["posts"]}
        rows = [h for h in req.store.find("hearts") if h["userId"] != user["id"] and h.get("unitId") in units]
    rows = sorted(rows, key=lambda h: h["gmtCreate"], reverse=True)
    page, size = int(p.get("page") or 1), int(p.get("pageSize") or 10)
    return ok({"total": len(rows), "list": [old_heart_view(req, h) for h in rows[(page - 1) * size:page * size]]})


# --- switch role and my profile the older way (*.lm; older user by uuid) ---

OLD_EDUCATIONS = [(1, "初中"), (2, "高中"), (3, "大专"), (4, "大学本科"), (5, "研究生")]


@route("POST", r"mobile/v1/getUnitAndPost\.lm", auth=False)
def old_unit_and_post(req):
    """The user's posts; post_id is the post's place (from 1) in the user's posts."""
    user, units = old_user(req), {u["id"]: u for u in req.store.find("units")}
    return dict(ok(None), postList=[{"unit_id": p["unitId"], "unitName": units[p["unitId"]]["name"], "post_id": i + 1,
                                     "postName": p["postName"], "mobile_post_choose": int(p["unitId"] == user["unitId"])}
                                    for i, p in enumerate(user["posts"]) if p["unitId"] in units])


@route("POST", r"mobile/v1/changeUserPosts\.lm", auth=False)
def old_change_posts(req):
    user, i = old_user(req), int(req.params.get("postId") or 0)
    post = user["posts"][i - 1] if 0 < i <= len(user["posts"]) else None
    unit = post and req.store.get("units", post["unitId"])
    if not unit or post["unitId"] != req.params.get("unitId"):
        return fail("没有这个职务")
    user["unitId"] = unit["id"]
    req.store.put("users", user)
    return dict(ok(None), UnitId=unit["id"], unitName=unit["name"], postsName=post["postName"], postId=i,
                postType=1 if post["partyWork"] else 0)


@route("POST", r"mobile/v1/getUserByUserPhone\.lm", auth=False)
def old_user_details(req):
    user = old_user(req)
    unit, card = req.store.get("units", user["unitId"]) or {}, user.get("idCard") or ""
    birth = user.get("birthDate") or ("%s-%s-%s" % (card[6:10], card[10:12], card[12:14]) if len(card) == 18 else "")
    return dict(ok(None), list=[{"education_id": i, "education_name": n} for i, n in OLD_EDUCATIONS],
                user={"user_name": user["name"], "user_sex": str(user["sex"]), "user_idcard": card,
                      "unit_name": unit.get("name", ""), "unit_address": unit.get("address", ""),
                      "education_name": dict(OLD_EDUCATIONS).get(user.get("educationId"), ""),
                      "join_time": user.get("joinDate") or "", "positive_time": user.get("positiveDate") or "",
                      "birth_time": birth, "signature": user.get("detail", {}).get("signature", "")})


@route("POST", r"mobile/v1/updateUserByUserPhone\.lm", auth=False)
def old_update_user(req):
    user, p = old_user(req), req.params
    mobile = (p.get("mobileNumber") or "").strip()
    if not (p.get("userName") or "").strip() or not mobile:
        return fail("姓名和联系方式不得为空")
    if mobile != user["mobile"]:
        if find_user(req.store, mobile):
            return fail("该手机号已被使用")
        if not take_code(req.store, mobile, "100006", p.get("code", "")):
            return fail("验证码错误或已失效")
        user["mobile"] = mobile
    user.update(name=p["userName"].strip(), sex=int(p.get("userSex") or 0), joinDate=p.get("joinTime") or None,
                positiveDate=p.get("positionTime") or None, birthDate=p.get("birthTime") or None,
                educationId=int(p.get("eId") or 0), detail=dict(user.get("detail", {}), signature=p.get("signature", "")))
    req.store.put("users", user)
    return ok("")


# --- the older work tab (party-affairs home: the work menu's entries as tiles; *.lm; older user by uuid) ---

@route("POST", r"mobile/v1/partyhomeV2\.lm", auth=False)
@route("POST", r"mobile/v1/managepartyhomeV2\.lm", auth=False)
def old_party_home(req):
    """The stored work menu (工作) as tiles in menu order; the mailbox tile counts the user's unread mail."""
    user = old_user(req)
    unread = len([m for m in req.store.find("mails", toUserId=user["id"]) if not m["read"]])
    work = sorted((m for m in req.store.find("menus") if m["url"].startswith("HOMEPAGE.") and m["url"].count(".") == 2
                   and m.get("version") != "new"), key=lambda m: int(m["id"]))
    older_codes = {"LIFE_ACTIVITY": "ORGINLIVE_FUN"}  # the older platform's code of the same tile
    return ok({"orgHome": [{"funCode": older_codes.get(m["url"].rsplit(".", 1)[1], m["url"].rsplit(".", 1)[1]), "funName": m["name"], "tagId": 0,
                            "count": unread if m["url"].endswith(".dancemail") else 0} for m in work],
               "bannerList": [{k: b[k].replace("{base}", "http://%s/" % req.host) for k in ("targetUrl", "bannerUrl")} for b in req.store.find("partybanners")],
               "studyHome": [], "suggest": [], "customizedCalendar": []})

# the parts' endpoints (parts/*.py), run in this module as if written here
for _part in sorted(glob.glob(os.path.join(PARTS, "*.py"))):
    exec(compile(open(_part, encoding="utf-8").read(), _part, "exec"))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = re.sub("/+", "/", url.path).strip("/")
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "surrogateescape")
        params = dict(parse_qsl(url.query))
        try:
            form = [] if method == "PUT" or raw.lstrip()[:1] in ("{", "[") else parse_qsl(raw)
            # a form field sent more than once (a list, e.g. menuIds=a&menuIds=b) keeps every value
            body = raw if method == "PUT" else json.loads(raw) if raw.lstrip()[:1] in ("{", "[") else {k: [v for n, v in form if n == k] if [n for n, _ in form].count(k) > 1 else v for k, v in form}
            params.update(body if isinstance(body, dict) else {"body": body})
            for m, pattern, fn, auth in ROUTES:
                match = pattern.fullmatch(path)
                if m == method and match:
                    user = self.auth_user() if auth else None
                    out = fn(Request(self.server.store, params, {k: unquote(v) for k, v in match.groupdict().items()}, user,
                                     self.headers.get("Host", ""), self.headers))
                    raise out if isinstance(out, Reply) else Reply(200, out)
            raise Reply(404, {"error": "not_found", "error_description": "没有这个接口: " + path})
        except Reply as r:
            self.send(r.code, r.body)
        except Exception as e:
            self.send(500, fail("服务器错误: %r" % e))

    def auth_user(self):
        value = (self.headers.get("Authorization") or "").split()
        t = self.server.store.get("tokens", value[-1]) if value else None
        if not t or t["expires"] < time.time():
            raise oauth_error("invalid_token", "登录已失效，请重新登录", 401)
        return self.server.store.get("users", t["userId"])

    def send(self, code, body):
        page = isinstance(body, str)  # a web page the app's WebView loads
        data = body.encode("utf-8", "surrogateescape") if page else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "text/html;charset=UTF-8" if page else "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, self.path))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--data", required=True)
    args = ap.parse_args()
    os.makedirs(args.data, exist_ok=True)
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    server.store = Store(os.path.join(args.data, "backend.db"))
    stop = lambda *_: threading.Thread(target=server.shutdown).start()
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("LISTENING", server.server_address[1], flush=True)
    server.serve_forever()
    server.server_close()


if __name__ == "__main__":
    main()
