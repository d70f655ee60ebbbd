# --- news, study, exams, Q&A, discover tab, library, mail ---

def token_user(req, key="token"):
    """The user of a web page's token query parameter (the app's pages carry the access token; older pages its uuid)."""
    t = req.store.get("tokens", req.params.get(key) or "-")
    return t and t["expires"] >= time.time() and req.store.get("users", t["userId"])


def page_html(title, body):
    return "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body>%s</body></html>" % (html.escape(title), body)


# news: channels (catalogs) of a unit, the member's own channel list, articles

def channels_of(req, unit_id):
    return [c for c in req.store.find("newschannels") if not c.get("unitId") or c["unitId"] == unit_id]


def news_view(req, n):
    ops = req.store.find("operations", businessId=n["id"])
    mine = {str(o.get("type")) for o in ops if o["userId"] == (req.user or {}).get("id")}
    return dict(n, contentId=n["id"], mediaPath=n.get("mediaPath", "").replace("{base}", "http://%s/" % req.host),
                commentNo=len(req.store.find("comments", businessId=n["id"])),
                userLikeNo=len([o for o in ops if str(o.get("type")) == "10150014"]),
                collectionNo=len([o for o in ops if str(o.get("type")) == "10150015"]),
                userLikeFlag="10150014" in mine, collectionFlag="10150015" in mine,
                catalogName=(req.store.get("newschannels", n["catalogId"]) or {}).get("name", ""))


@route("GET", r"saas/uc/api/usercfg/unit/(?P<unitId>[^/]+)/channel/(?P<userId>[^/]+)/config")
def user_channels(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权查看他人的频道")
    unit = req.path["unitId"]
    all_ = channels_of(req, unit)
    cfg = req.store.get("userchannels", "%s:%s" % (req.user["id"], unit))
    ids = cfg["menuIds"] if cfg else [c["id"] for c in all_ if c.get("isDefault")]
    saved = [c for i in ids for c in all_ if c["id"] == i]
    view = lambda c: {"id": c["id"], "name": c["name"], "url": c.get("url", "")}
    return ok({"unitId": unit, "userSaved": [view(c) for c in saved],
               "userUnsaved": [view(c) for c in all_ if c["id"] not in ids]})


@route("POST", r"saas/uc/api/usercfg/unit/(?P<unitId>[^/]+)/channel/(?P<userId>[^/]+)/update")
def user_channels_update(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权修改他人的频道")
    ids = req.params.get("menuIds") or []
    ids = [ids] if isinstance(ids, str) else ids
    known = {c["id"] for c in channels_of(req, req.path["unitId"])}
    if not ids:
        return fail("请至少保留一个频道")
    if not set(ids) <= known:
        return fail("频道不存在")
    req.store.put("userchannels", {"id": "%s:%s" % (req.user["id"], req.path["unitId"]), "menuIds": ids})
    return ok(True)


def news_newest_first(req, keep):
    rows = [n for n in req.store.find("news") if keep(n)]
    return [news_view(req, n) for n in sorted(rows, key=lambda n: n["releaseTime"], reverse=True)]


@route("GET", r"saas/mgt/api/contentmanagement/getContentInfoListOnCatalog")
def news_of_channel(req):
    catalog = req.params.get("catalogId") or ""
    if not req.store.get("newschannels", catalog):
        return fail("频道不存在")
    return ok(page_of(news_newest_first(req, lambda n: n["catalogId"] == catalog), req.params))


@route("GET", r"saas/mgt/api/contentmanagement/getContentInfoList")
def news_search(req):
    p = req.params
    key, catalog = (p.get("title") or "").strip(), p.get("catalogId") or ""
    start, end = p.get("startTime") or "", p.get("endTime") or "9999"
    return ok(page_of(news_newest_first(req, lambda n: key in n["title"] and (not catalog or n["catalogId"] == catalog)
                                        and start <= n["releaseTime"] <= end), p))


def comment_rows(req, business_id):
    """The item's comments as list rows (name：text), newest first."""
    comments = sorted(req.store.find("comments", businessId=business_id), key=lambda c: c["modifyAt"], reverse=True)
    return "".join("<li>%s：%s</li>" % (html.escape((req.store.get("users", c["userId"]) or {}).get("name", "")),
                                       html.escape(c["body"])) for c in comments)


@route("GET", r"app/news/info/?", auth=False)
def news_page(req):
    """The article page the news screen shows: the text, its counts and its comments, newest first."""
    user = token_user(req)
    if not user:
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    req.user = user
    n = req.store.get("news", req.params.get("id") or "-")
    if not n:
        return page_html("新闻不存在", "<p>新闻不存在</p>")
    v = news_view(req, n)
    rows = comment_rows(req, n["id"])
    return page_html(n["title"], "<h1>%s</h1><p>%s %s</p><div>%s</div><p>点赞 %d 收藏 %d 评论 %d</p><ul id=\"comments\">%s</ul>"
                     % (html.escape(n["title"]), html.escape(n.get("origin", "")), n["releaseTime"],
                        html.escape(n.get("contentDes", "")), v["userLikeNo"], v["collectionNo"], v["commentNo"], rows))


# news videos: the member's video tags in his own order (older-style *.lm calls, user by uuid)

def video_tags_of(req, user):
    tags = req.store.find("videotags")
    order = (req.store.get("uservideotags", user["id"]) or {}).get("order") or [t["tagId"] for t in tags]
    ranked = sorted(tags, key=lambda t: order.index(t["tagId"]) if t["tagId"] in order else len(order))
    return [{"tagId": t["tagId"], "tagName": t["tagName"], "tagOrder": i} for i, t in enumerate(ranked)]


@route("POST", r"mobile/v1/getUserContentVideoTag\.lm", auth=False)
def video_tags(req):
    return dict(old_reply(True), list=video_tags_of(req, old_user(req)))


@route("POST", r"mobile/v1/editUserVideoOrder\.lm", auth=False)
def video_tags_order(req):
    user = old_user(req)
    try:
        changed = sorted(json.loads(req.params.get("changedList") or ""), key=lambda t: int(t["tagOrder"]))
    except (ValueError, TypeError, KeyError):
        return old_reply(False, msg="标签顺序格式不正确")
    known = {t["tagId"] for t in req.store.find("videotags")}
    if not changed or {int(t["tagId"]) for t in changed} != known:
        return old_reply(False, msg="标签不存在")
    req.store.put("uservideotags", {"id": user["id"], "order": [int(t["tagId"]) for t in changed]})
    return old_reply(True, "保存成功")


# study education: the custom study columns of units and their contents

def unit_and_above(store, unit_id):
    out = []
    while unit_id and unit_id not in out:
        out.append(unit_id)
        unit_id = (store.get("units", unit_id) or {}).get("parentId")
    return out


@route("POST", r"saas/edu/api/study/column/getStudyCustomColumnList")
def study_columns(req):
    """The columns set up by the given units or the units above them (a branch sees its committee's)."""
    ids = req.params.get("unitIds") or []
    scope = {u for i in ids for u in unit_and_above(req.store, str(i))}
    rows = [c for c in req.store.find("studycolumns") if c["unitId"] in scope]
    return ok(page_of([{k: c[k] for k in ("channelId", "channelName", "url", "funCode", "unitId")} for c in rows], req.params))


def study_content_view(req, c):
    files = [dict(f, path=f["path"].replace("{base}", "http://%s/" % req.host)) for f in c.get("sysFilesVo", [])]
    return dict(c, commentBackNum=len(req.store.find("comments", businessId=c["id"])), sysFilesVo=files,
                videoPath=c.get("videoPath", "").replace("{base}", "http://%s/" % req.host),
                unitName=(req.store.get("units", c["unitId"]) or {}).get("name", ""))


@route("POST", r"saas/edu/api/study/content/pageAppStudyContent")
def study_contents(req):
    p = req.params
    if p.get("columnId"):
        keep = lambda c: str(c["columnId"]) == str(p["columnId"])
    elif p.get("unitIds"):
        units = {str(u) for u in p["unitIds"]}
        keep = lambda c: c["unitId"] in units
    else:
        return fail("缺少栏目")
    rows = sorted((c for c in req.store.find("studycontents") if keep(c)), key=lambda c: c["modifyAt"], reverse=True)
    return ok(page_of([study_content_view(req, c) for c in rows], p))


@route("GET", r"edu/detail/?", auth=False)
def study_content_page(req):
    c = req.store.get("studycontents", req.params.get("contentid") or "-")
    if not c:
        return page_html("内容不存在", "<p>内容不存在</p>")
    ops = req.store.find("operations", businessId=c["id"])
    count = lambda t: len([o for o in ops if str(o.get("type")) == t])
    comments = sorted(req.store.find("comments", businessId=c["id"]), key=lambda x: x["modifyAt"], reverse=True)
    rows = "".join("<li>%s：%s</li>" % (html.escape((req.store.get("users", x["userId"]) or {}).get("name", "")),
                                       html.escape(x["body"])) for x in comments)
    return page_html(c["title"], "<h1>%s</h1><p>%s</p><div>%s</div><p>点赞 %d 收藏 %d 评论 %d</p><ul id=\"comments\">%s</ul>"
                     % (html.escape(c["title"]), c["modifyAt"], html.escape(c.get("text", "")),
                        count("10150014"), count("10150015"), len(comments), rows))


@route("GET", r"saas/uc/api/unit/uc-unit-party/parentUnitsPartyById/(?P<id>[^/]+)")
def unit_and_parents(req):
    """The unit and the party units above it, nearest first."""
    rows = [req.store.get("units", u) for u in unit_and_above(req.store, req.path["id"])]
    return ok([{"id": u["id"], "name": u["name"]} for u in rows if u])


# study time: the sessions the app uploads, the member's last 30 days and the rankings

def lm_user(req):
    """The user of an older-style call from a current screen: its uuid field, else its OAuth token."""
    if req.params.get("uuid"):
        return old_user(req)
    value = (req.headers.get("Authorization") or "").split()
    t = req.store.get("tokens", value[-1]) if value else None
    if not t or t["expires"] < time.time():
        raise Reply(200, old_reply(False, msg="该Token已经过期，请重新登录！", info=8))
    return req.store.get("users", t["userId"])


@route("POST", r"saas/edu/api/infoLearn/addLearnTimeNew")
def learn_time_add(req):
    records = req.params.get("records")
    if not isinstance(records, list) or not records:
        return fail("没有学习记录")
    kept = []
    for r in records:
        start, end = int(r.get("startTime") or 0), int(r.get("endTime") or 0)
        if not r.get("title") or end < start:
            return fail("学习记录不完整")
        kept.append(req.store.put("learnrecords", {
            "id": secrets.token_hex(8), "userId": req.user["id"], "unitId": req.user.get("unitId") or "",
            "title": r["title"], "channelId": r.get("channelId"), "contentId": r.get("contentId"),
            "studyType": r.get("studyType"), "start": start // 1000, "seconds": (end - start) // 1000}))
    return ok(len(kept))


def learn_seconds(store, user_id, since):
    return sum(r["seconds"] for r in store.find("learnrecords", userId=user_id) if r["start"] >= since)


def learn_days(store, user_id):
    """Seconds of study by day (yyyy-MM-dd) in the last 30 days."""
    since = time.time() - 30 * 86400
    days = {}
    for r in store.find("learnrecords", userId=user_id):
        if r["start"] >= since:
            day = time.strftime("%Y-%m-%d", time.localtime(r["start"]))
            days[day] = days.get(day, 0) + r["seconds"]
    return days


@route("GET", r"saas/edu/api/infoLearn/getUserLearnTimeByFixTime/(?P<userId>[^/]+)")
def learn_time_month(req):
    days = learn_days(req.store, req.path["userId"])
    return ok({"learnDays": len(days), "totalMinutes": sum(days.values()) // 60,
               "learnMes": [{"learnDate": d, "learnHours": s // 60} for d, s in sorted(days.items())]})


RANK_DAYS = {"1": 366, "2": 92, "3": 31}


def learn_rank(req):
    """The members of the unit (or of every unit) by study time of the period (state 3 month, 2 quarter, 1 year)."""
    since = time.time() - RANK_DAYS.get(str(req.params.get("state")), 31) * 86400
    unit = req.params.get("unitId")
    rows = [{"user_id": u["id"], "user_name": u["name"], "unit_name": (req.store.get("units", u["unitId"]) or {}).get("name", ""),
             "time": learn_seconds(req.store, u["id"], since) // 60}
            for u in req.store.find("users") if u.get("unitId") and (not unit or u["unitId"] == unit)]
    rows.sort(key=lambda r: -r["time"])
    for i, r in enumerate(rows):
        r["rank"] = i + 1
    return rows


@route("POST", r"mobile/v1/getLearnTimeRankByUnit\.lm", auth=False)
def learn_rank_list(req):
    lm_user(req)
    index, size = max(int(req.params.get("index") or 1), 1), max(int(req.params.get("pageSize") or 10), 1)
    return dict(old_reply(True), learnRank=learn_rank(req)[(index - 1) * size:index * size])


@route("POST", r"mobile/v1/getLearnTimeRankOwnId\.lm", auth=False)
def learn_rank_own(req):
    user = lm_user(req)
    mine = [r for r in learn_rank(req) if r["user_id"] == user["id"]]
    return old_reply(True, mine[0] if mine else None)


# the Q&A community: questions and answers

def now_text():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def question_view(req, q):
    answers = req.store.find("answers", questionId=q["id"])
    asker = req.store.get("users", q["userId"]) or {}
    return dict(q, answerCount=len(answers), clickCount=q.get("clickCount", 0), qorA=0,
                userName="匿名" if q.get("isAnonymous") else asker.get("name", ""))


@route("POST", r"saas/mgt/api/content/question/new")
def question_new(req):
    p = req.params
    return put_question(req, req.user, p.get("question"), p.get("description"), p.get("fileKey"), p.get("isAnonymous"))


def put_question(req, user, title, description, images, anonymous):
    title = str(title or "").strip()
    if not title:
        return fail("请添加标题")
    if len(title) > 50:
        return fail("标题不能超过50个字")
    q = req.store.put("questions", {"id": str(len(req.store.find("questions")) + 9101), "userId": user["id"],
                                    "question": title, "description": description or "",
                                    "imgPath": images or [], "isAnonymous": int(anonymous or 0),
                                    "createTime": now_text()})
    return ok(q["id"])


@route("POST", r"saas/mgt/api/content/answer/new")
def answer_new(req):
    p = req.params
    if not req.store.get("questions", str(p.get("questionId") or "-")):
        return fail("问题不存在")
    if not str(p.get("answer") or "").strip():
        return fail("请添加回答")
    a = req.store.put("answers", {"id": secrets.token_hex(6), "questionId": str(p["questionId"]), "userId": req.user["id"],
                                  "answer": p["answer"].strip(), "imgPath": p.get("fileKey") or [],
                                  "isAnonymous": int(p.get("isAnonymous") or 0), "createTime": now_text()})
    return ok(a["id"])


@route("POST", r"saas/mgt/api/content/answer/update")
def answer_update(req):
    p = req.params
    a = req.store.get("answers", str(p.get("id") or "-"))
    if not a or a["userId"] != req.user["id"]:
        return fail("只能修改自己的回答")
    if not str(p.get("answer") or "").strip():
        return fail("请添加回答")
    req.store.put("answers", dict(a, answer=p["answer"].strip(), imgPath=p.get("fileKey") or a["imgPath"]))
    return ok(True)


@route("GET", r"saas/mgt/api/content/question/getIndexRecommend")
def question_recommend(req):
    """The newest question of the community, for the discover tab."""
    rows = sorted(req.store.find("questions"), key=lambda q: q["createTime"], reverse=True)
    return ok(question_view(req, rows[0]) if rows else None)


@route("GET", r"saas/mgt/api/content/search/searchQuestionAndAnswer")
def qa_search(req):
    return ok(page_of(qa_rows(req, req.params.get("searchKey")), req.params))


def qa_rows(req, key):
    """Questions (with their best answer) whose title, description or an answer holds the key."""
    key, pre, post = (key or "").strip(), req.params.get("preTags") or "", req.params.get("postTags") or ""
    mark = lambda text: text.replace(key, pre + key + post) if key and pre else text
    rows = []
    for q in sorted(req.store.find("questions"), key=lambda q: q["createTime"], reverse=True):
        answers = req.store.find("answers", questionId=q["id"])
        hit = [a for a in answers if key in a["answer"]]
        if key and key not in q["question"] and key not in q["description"] and not hit:
            continue
        a = (hit or answers or [None])[0]
        who = req.store.get("users", a["userId"] if a else q["userId"]) or {}
        rows.append({"questionId": q["id"], "questionTitle": q["question"], "highlightQuestionTitle": mark(q["question"]),
                     "questionDescription": q["description"], "questionAnswerCount": len(answers),
                     "answerid": a and a["id"], "answerContent": a and a["answer"], "highlightAnswerContent": a and mark(a["answer"]),
                     "supportCount": 0, "questionCollectionCount": 0, "userName": who.get("name", ""), "sex": who.get("sex", 1),
                     "unitName": (req.store.get("units", who.get("unitId") or "-") or {}).get("name", ""), "userImg": who.get("icon", "")})
    return rows


@route("GET", r"app/qa/(?:detail|topic-detail)/?", auth=False)
def question_page(req):
    q = req.store.get("questions", req.params.get("questionId") or "-")
    if not q:
        return page_html("问题不存在", "<p>问题不存在</p>")
    answers = "".join("<li>%s：%s</li>" % (html.escape((req.store.get("users", a["userId"]) or {}).get("name", "")), html.escape(a["answer"]))
                      for a in req.store.find("answers", questionId=q["id"]))
    # the page hands the app the question it shows (its reply bar answers it)
    args = json.dumps({"questionId": q["id"], "question": q["question"], "topicFlag": ""}, ensure_ascii=False)
    script = "<script>JSBridge.invoke('app.qa.topic.sendReplyArgs', '%s', null)</script>" % html.escape(args, quote=False)
    return page_html(q["question"], "<h1>%s</h1><p>%s</p><ul id=\"answers\">%s</ul>%s"
                     % (html.escape(q["question"]), html.escape(q["description"]), answers, script))


@route("GET", r"app/qa/?", auth=False)
def questions_page(req):
    rows = sorted(req.store.find("questions"), key=lambda q: q["createTime"], reverse=True)
    return page_html("问答社区", "<ul>%s</ul>" % "".join("<li>%s</li>" % html.escape(q["question"]) for q in rows))


# the document library: recommendations, search, reading, new documents

def doc_view(req, d):
    base = "http://%s/" % req.host
    mine = {str(o.get("type")) for o in req.store.find("operations", businessId=d["id"], userId=(req.user or {}).get("id"))}
    return dict(d, url=d["url"].replace("{base}", base), collectFlag="10150018" in mine,
                readCount=str(len(req.store.find("docreads", documentId=d["id"]))))


def docs_newest_first(req):
    return [doc_view(req, d) for d in sorted(req.store.find("documents"), key=lambda d: d["createTime"], reverse=True)]


@route("GET", r"saas/mgt/api/document/recommend/list")
def doc_recommend(req):
    return ok({"list": page_of(docs_newest_first(req), req.params)["records"]})


def doc_hits(req):
    key, pre, post = (req.params.get("searchKey") or "").strip(), req.params.get("preTags") or "", req.params.get("postTags") or ""
    return [dict(d, fileName=d["fileName"].replace(key, pre + key + post) if key and pre else d["fileName"])
            for d in docs_newest_first(req) if key in d["fileName"]]


@route("GET", r"saas/mgt/api/document/search/page")
def doc_search(req):
    return ok(page_of(doc_hits(req), req.params))


@route("POST", r"documentSearch/getDocumentList\.qa", auth=False)
def old_doc_search(req):
    """The older search's documents: a page of those whose name holds searchKey."""
    old_user(req)
    return ok(page_of(doc_hits(req), req.params)["records"])


@route("POST", r"saas/mgt/api/document/insert")
def doc_insert(req):
    """New documents of the user (an imported or dictated file kept in the storage stand-in)."""
    docs = req.params.get("documents")
    if not isinstance(docs, list) or not docs:
        return fail("没有要导入的文档")
    if any(not str(d.get("fileName") or "").strip() or not d.get("url") for d in docs):
        return fail("文档名称不能为空")
    ids = []
    for d in docs:
        ids.append(req.store.put("documents", {
            "id": str(len(req.store.find("documents")) + 8301), "fileName": d["fileName"].strip(), "url": d["url"],
            "type": d.get("mineType") or "", "size": d.get("fileSize") or 0, "userId": req.user["id"],
            "visibleType": d.get("visibleType"), "importType": d.get("importType"), "categoryNames": [],
            "createTime": now_text()})["id"])
    return ok(",".join(ids))


@route("POST", r"saas/mgt/api/document/read/add")
def doc_read(req):
    d = req.store.get("documents", str(req.params.get("documentId") or "-"))
    if not d:
        return fail("文档不存在")
    req.store.put("docreads", {"id": "%s:%s" % (req.user["id"], d["id"]), "documentId": d["id"], "userId": req.user["id"],
                               "readProcess": float(req.params.get("readProcess") or 0)})
    return ok(True)


@route("GET", r"saas/mgt/api/document/share-to-(?P<to>all|friend)/(?P<id>[^/]+)")
def doc_share(req):
    d = req.store.get("documents", req.path["id"])
    if not d:
        return fail("文档不存在")
    req.store.put("docshares", {"id": secrets.token_hex(6), "documentId": d["id"], "userId": req.user["id"], "to": req.path["to"]})
    return ok(doc_view(req, d)["url"])


@route("GET", r"docs/(?P<id>[^/]+)/(?P<name>[^/]+)", auth=False)
def doc_file(req):
    d = req.store.get("documents", req.path["id"])
    if not d:
        raise Reply(404, {"error": "not_found", "error_description": "文档不存在"})
    return d.get("content") or d["fileName"]


# online exams: the exam list page (the exams themselves are web pages)

@route("GET", r"app/exam/list/?", auth=False)
def exam_list_page(req):
    user = token_user(req)
    if not user:
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    return exam_page(req, user, "在线考试")


def exam_page(req, user, title):
    mine = [e for e in req.store.find("exams") if e["unitId"] in unit_and_above(req.store, user.get("unitId"))]
    rows = "".join("<li>%s（%s 截止）</li>" % (html.escape(e["title"]), e["endTime"]) for e in mine)
    return page_html(title, "<ul id=\"exams\">%s</ul>" % (rows or "<li>暂无考试</li>"))


# internal mail (older-style *.lm calls, user by uuid): inbox, sent, drafts; write, save a draft, read, remove

def mail_ids(text):
    return [i for i in (text or "").split("##") if i]


def mail_view(m):
    return {"mail_id": int(m["id"]), "mail_title": m["title"], "mail_content": m.get("content", ""),
            "send_user_name": m.get("fromName", ""), "send_time": m.get("time", ""), "is_read": int(bool(m.get("read"))),
            "zs_user_ids": "##".join(m.get("toUserIds") or [m.get("toUserId") or ""]), "cs_user_ids": "##".join(m.get("ccUserIds", [])),
            "file_ids": m.get("fileIds", "")}


def mail_rows(req, keep):
    rows = sorted((m for m in req.store.find("mails") if keep(m)), key=lambda m: (m.get("time", ""), int(m["id"])), reverse=True)
    offset, limit = int(req.params.get("offset") or 0), int(req.params.get("limit") or 10)
    return dict(old_reply(True), rows=[mail_view(m) for m in rows[offset:offset + limit]], total=len(rows))


def mail_to(m, uid):
    return uid in (m.get("toUserIds") or [m.get("toUserId")]) + m.get("ccUserIds", [])


@route("POST", r"mobile/v1/getReceiveMailList\.lm", auth=False)
def mails_received(req):
    user = old_user(req)
    return mail_rows(req, lambda m: m.get("state", "sent") == "sent" and mail_to(m, user["id"]) and user["id"] not in m.get("removedBy", []))


@route("POST", r"mobile/v1/getSendMailList\.lm", auth=False)
def mails_sent(req):
    user = old_user(req)
    return mail_rows(req, lambda m: m.get("state") == "sent" and m.get("fromUserId") == user["id"] and user["id"] not in m.get("removedBy", []))


@route("POST", r"mobile/v1/getDraftMailList\.lm", auth=False)
def mails_draft(req):
    user = old_user(req)
    return mail_rows(req, lambda m: m.get("state") == "draft" and m.get("fromUserId") == user["id"])


def mail_save(req, state, mail=None):
    user, p = old_user(req), req.params
    title, content = str(p.get("mailTitle") or "").strip(), str(p.get("mailContent") or "")
    to, cc = mail_ids(p.get("zsUserIds")), mail_ids(p.get("csUserIds"))
    if not title:
        return old_reply(False, msg="请描述信件主题")
    if state == "sent" and (not to or any(not req.store.get("users", u) for u in to + cc)):
        return old_reply(False, msg="请添加收件人")
    m = mail or {"id": str(max([int(x["id"]) for x in req.store.find("mails")] + [8000]) + 1), "fromUserId": user["id"]}
    if m["fromUserId"] != user["id"]:
        return old_reply(False, msg="不能修改他人的信件")
    req.store.put("mails", dict(m, title=title, content=content, toUserIds=to, toUserId=to[0] if to else None, ccUserIds=cc, fileIds=p.get("fileIds") or "",
                                fromName=user["name"], state=state, read=False, time=old_now(),
                                fatherMailId=int(p.get("fatherMailId") or 0)))
    return old_reply(True, int(m["id"]))


@route("POST", r"mobile/v1/insertMail\.lm", auth=False)
def mail_send(req):
    return mail_save(req, "sent")


@route("POST", r"mobile/v1/saveAsDraftMail\.lm", auth=False)
def mail_draft(req):
    return mail_save(req, "draft")


@route("POST", r"mobile/v1/editMailById\.lm", auth=False)
def mail_edit(req):
    m = req.store.get("mails", str(req.params.get("mailId") or "-"))
    if not m or m.get("state") != "draft":
        return old_reply(False, msg="草稿不存在")
    return mail_save(req, "sent" if str(req.params.get("sendType")) == "1" else "draft", m)


@route("POST", r"mobile/v1/getMailDetails\.lm", auth=False)
def mail_detail(req):
    user = old_user(req)
    m = req.store.get("mails", str(req.params.get("mailId") or "-"))
    if not m or not (mail_to(m, user["id"]) or m.get("fromUserId") == user["id"]):
        return old_reply(False, msg="信件不存在")
    if mail_to(m, user["id"]) and not m.get("read"):
        req.store.put("mails", dict(m, read=True))
    return dict(old_reply(True, mail_view(m)), **mail_view(m))


@route("POST", r"mobile/v1/removeMailById\.lm", auth=False)
def mail_remove(req):
    user = old_user(req)
    m = req.store.get("mails", str(req.params.get("mailId") or "-"))
    if not m or not (mail_to(m, user["id"]) or m.get("fromUserId") == user["id"]):
        return old_reply(False, msg="信件不存在")
    if m.get("state") == "draft":
        req.store.delete("mails", m["id"])
    else:
        req.store.put("mails", dict(m, removedBy=m.get("removedBy", []) + [user["id"]]))
    return old_reply(True, True)


# the older way: all news channels, the member's own channel choice, news search

@route("GET", r"mobile/v1/getAllEditionChannel\.lm", auth=False)
def old_all_channels(req):
    old_user(req)
    rows = sorted(req.store.find("oldchannels"), key=lambda c: c["priority"])
    return dict(ok(None), list=[dict(c, id=int(c["id"])) for c in rows])


@route("POST", r"mobile/v1/editUserContentChannel\.lm", auth=False)
def old_edit_channels(req):
    """The member's channels: those of the list not marked minus, in the list's order."""
    user = old_user(req)
    try:
        items = json.loads(req.params.get("channelList") or "")
    except ValueError:
        return fail("频道格式不正确")
    known = {c["id"] for c in req.store.find("oldchannels")}
    ids = list(dict.fromkeys(str(c.get("id")) for c in items if c.get("action") != "minus"))
    if not ids or not set(ids) <= known:
        return fail("请至少保留一个频道")
    req.store.put("oldchannelchoices", {"id": user["id"], "ids": ids})
    return ok(True)


@route("POST", r"mobile/v1/getContentListByTitle\.lm", auth=False)
def old_news_search(req):
    """News whose title holds the key."""
    old_user(req)
    key = (req.params.get("title") or "").strip()
    return old_news_after(req, lambda n: key and key in n["title"])


def old_news_after(req, keep):
    """The older news kept, newest first; a load-more (refreshType 0) goes on after the item id."""
    rows = sorted((n for n in req.store.find("oldnews") if keep(n)), key=lambda n: n["date"], reverse=True)
    after = str(req.params.get("id") or "0")
    if str(req.params.get("refreshType")) == "0" and after != "0":
        ids = [n["id"] for n in rows]
        rows = rows[ids.index(after) + 1:] if after in ids else []
    base = "http://%s/" % req.host
    return dict(ok(None), list=[dict(n, id=int(n["id"]), video=n.get("video", "").replace("{base}", base))
                                for n in rows[:int(req.params.get("pageSize") or 10)]])


# the older way: an article's page (the older news screen's address) with its likes and comments,
# its comments page, and the record of a read or a like

def old_news_page_of(req, head):
    t = req.store.get("tokens", req.params.get("uuid") or "-")
    if not t or t["expires"] < time.time():
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    n = req.store.get("oldnews", req.params.get("contentid") or "-")
    if not n:
        return page_html("新闻不存在", "<p>新闻不存在</p>")
    likes = len([o for o in req.store.find("operations", businessId=n["id"]) if str(o.get("type")) == "10150014"])
    return page_html(n["title"], head(n) + "<p>点赞 %d 评论 %d</p><ul id=\"comments\">%s</ul>" % (likes, n["commentCount"], comment_rows(req, n["id"])))


@route("GET", r"news/info", auth=False)
def old_news_page(req):
    return old_news_page_of(req, lambda n: "<h1>%s</h1><p>%s</p><p>%d浏览</p>" % (html.escape(n["title"]), html.escape(n.get("source", "")), n["clickCount"]))


@route("GET", r"news/comments", auth=False)
def old_news_comments_page(req):
    return old_news_page_of(req, lambda n: "<h1>%s</h1>" % html.escape(n["title"]))


@route("POST", r"mobile/v1/recordUserActions\.lm", auth=False)
def old_record_action(req):
    """A member's action on an article: of type 2 a like (action 1) or its undoing (action 2); else action 1 is a read, which counts a view."""
    n = old_study_content(req, "oldnews")[1]
    if str(req.params.get("type")) == "2":
        return old_study_operation("10150014", str(req.params.get("action")) == "1", "oldnews")(req)
    if str(req.params.get("action")) == "1":
        req.store.put("oldnews", dict(n, clickCount=n["clickCount"] + 1))
    return old_reply(True, "")


@route("POST", r"mobile/v1/addContentComment\.lm", auth=False)
def old_news_comment(req):
    """A comment on an article (a reply to one when parentId is given), listed on its pages and counted on its row."""
    reply = old_study_comment(req, "oldnews", "commentText")
    if reply["STATUS"]:
        n = req.store.get("oldnews", str(req.params["contentId"]))
        req.store.put("oldnews", dict(n, commentCount=n["commentCount"] + 1))
    return reply


def old_news_favs(req, user, content_ids):
    return [f for f in req.store.find("oldfavs", userId=user["id"]) if str(f["category"]) == "0" and str(f["item"]["contentId"]) in content_ids]


@route("POST", r"mobile/v1/addUserContentCollection\.lm", auth=False)
def old_news_collect(req):
    """Kept among the user's favourites as news (category 0), as 我的收藏 lists them; collected again it stays one."""
    user, n = old_study_content(req, "oldnews")
    if not old_news_favs(req, user, [n["id"]]):
        key = str(secrets.randbelow(9 * 10 ** 8) + 10 ** 8)
        req.store.put("oldfavs", {"id": "of" + key, "userId": user["id"], "category": 0, "key": key, "item": {
            "collectionId": int(key), "contentId": n["id"], "title": n["title"], "origin": n.get("source", ""),
            "createTime": time.strftime("%Y-%m-%d %H:%M:%S"), "imgUrl": n.get("imgs", ""),
            "mediaPath": n.get("video", "").replace("{base}", "http://%s/" % req.host), "commentNum": n["commentCount"], "cilckNum": n["clickCount"]}})
    return old_reply(True, "收藏成功")


@route("POST", r"mobile/v1/deleteUserContentCollection\.lm", auth=False)
def old_news_uncollect(req):
    favs = old_news_favs(req, old_user(req), str(req.params.get("contentIds") or "").split(","))
    if not favs:
        return old_reply(False, msg="该收藏不存在")
    for f in favs:
        req.store.delete("oldfavs", f["id"])
    return old_reply(True, "取消收藏成功")


# the older way: the older study-time upload ("##"-joined titles, "start@@end" spans, channels) and the 30-day record

@route("POST", r"mobile/v1/addLearnTime\.lm", auth=False)
def old_learn_time_add(req):
    user, p = old_user(req), req.params
    titles, spans, channels = (str(p.get(k) or "").split("##")[1:] for k in ("studyContent", "studyTime", "channelIds"))
    if not spans or len(titles) != len(spans):
        return old_reply(False, msg="没有学习记录")
    for title, span, channel in zip(titles, spans, channels + [""] * len(spans)):
        start, _, end = span.partition("@@")
        if not title or not start.isdigit() or not end.isdigit() or int(end) < int(start):
            return old_reply(False, msg="学习记录不完整")
        req.store.put("learnrecords", {"id": secrets.token_hex(8), "userId": user["id"], "unitId": user.get("unitId") or "",
                                       "title": title, "channelId": channel, "start": int(start) // 1000, "seconds": (int(end) - int(start)) // 1000})
    return old_reply(True, "")


@route("POST", r"mobile/v1/getOneMonthLearnMesNew\.lm", auth=False)
def old_learn_time_month(req):
    days = learn_days(req.store, old_user(req)["id"])
    # the older record screen formats totalMinutes as a span of milliseconds (DateUtils2.formatDuration)
    return dict(old_reply(True), learnDays=len(days), totalMinutes=sum(days.values()) * 1000,
                learnMes=[{"gmtCreate": d, "difTime": s} for d, s in sorted(days.items())])


# the older way: the older exam list page, of the member the address names

@route("GET", r"exam/list/?", auth=False)
def old_exam_list_page(req):
    user = req.store.get("users", req.params.get("userId") or "-")
    if not user:
        return page_html("用户不存在", "<p>用户不存在</p>")
    return exam_page(req, user, "答题测试")


# learning linked to a meeting: its linked study contents and documents (named in meeting.py's mt_view), listed

def linked_learning(req, m):
    study = [c for c in (req.store.get("studycontents", str(i.get("id"))) for i in m.get("studyInfos") or []) if c]
    docs = [doc_view(req, d) for d in (req.store.get("documents", str(i.get("id"))) for i in m.get("documentInfos") or []) if d]
    return study, docs



@route("GET", r"saas/ua/api/unitactivity/meeting/(?P<id>\d+)/(?P<type>\d+)/learn/list/page")
def meeting_learning(req):
    """Type 10150023: the study contents linked to the meeting; 10150028: its documents."""
    m = req.store.get("meetings", req.path["id"])
    if not m or m.get("deleted"):
        return fail("该活动不存在或已删除")
    study, docs = linked_learning(req, m)
    rows = {"10150023": [{"id": c["id"], "title": c["title"], "contentType": c.get("contentType", 0), "mustStudy": c.get("mustStudy", 0),
                          "createBy": c.get("userName", ""), "createAt": c.get("createAt", "")} for c in study],
            "10150028": [{"id": d["id"], "title": d["fileName"], "fileName": d["fileName"], "url": d["url"],
                          "categoryNames": d.get("categoryNames", []), "createTime": d["createTime"]} for d in docs]}
    return ok(page_of(rows.get(req.path["type"], []), req.params))


# the older way: the videos of a video tag (the tags themselves as for the news videos)

@route("POST", r"mobile/v1/getVideoContentListByTag\.lm", auth=False)
def old_tag_videos(req):
    old_user(req)
    tag = int(req.params.get("tagId") or 0)
    return old_news_after(req, lambda n: n.get("tagId") == tag)


# the library's home page (the way to voice import): the documents, newest first, and the voice import action

@route("GET", r"app/doc/?", auth=False)
def library_page(req):
    req.user = token_user(req)
    if not req.user:
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    rows = "".join("<li>%s</li>" % html.escape(d["fileName"]) for d in docs_newest_first(req))
    return page_html("党建智库", "<h1>党建智库</h1><ul id=\"docs\">%s</ul>"
                     "<a onclick=\"JSBridge.invoke('app.doc.audioImport', '{}', null)\">语音导入</a>" % rows)


# the older way: 学习教育 (the columns of the member's unit and the units above it) and 特色定制
# (the units he may look into, then the chosen unit's own columns); a column's contents as for study education

def old_column_view(c):
    return {k: c[k] for k in ("channelId", "channelName", "url", "funCode")}


@route("POST", r"mobile/v1/listColumn\.lm", auth=False)
def old_study_columns(req):
    old_user(req)
    unit, custom = str(req.params.get("unitId") or ""), str(req.params.get("type")) == "1"
    scope = {unit} if custom else set(unit_and_above(req.store, unit))
    return old_reply(True, [old_column_view(c) for c in req.store.find("studycolumns") if c["unitId"] in scope])


@route("POST", r"mobile/v1/getDWList\.lm", auth=False)
def old_study_units(req):
    user = old_user(req)
    rows = [req.store.get("units", u) for u in unit_and_above(req.store, user.get("unitId"))]
    return old_reply(True, {"trUnitList": [{"unitId": u["id"], "unitName": u["name"]} for u in rows if u]})


@route("POST", r"mobile/v1/studyCustomController/getCustomContentList\.lm", auth=False)
def old_study_contents(req):
    old_user(req)
    column = str(req.params.get("columnId") or "")
    rows = sorted((c for c in req.store.find("studycontents") if str(c["columnId"]) == column), key=lambda c: c["modifyAt"], reverse=True)
    # the older list reads its times with seconds
    views = [dict(study_content_view(req, c), modifyAt=(c["modifyAt"] + ":00")[:19]) for c in rows]
    return dict(old_reply(True), list=page_of(views, req.params)["records"])


# the older way: a comment on, a like of and a collection of a study content (the older content page)

def old_study_content(req, kind="studycontents"):
    user = old_user(req)
    c = req.store.get(kind, str(req.params.get("contentId") or "-"))
    if not c:
        raise Reply(200, old_reply(False, msg="内容不存在"))
    return user, c


@route("POST", r"mobile/v1/studyCustomController/addContentComment\.lm", auth=False)
def old_study_comment(req, kind="studycontents", field="commentMes"):
    user, c = old_study_content(req, kind)
    body = str(req.params.get(field) or "").strip()
    if not body:
        return old_reply(False, msg="评论内容不能为空")
    req.store.put("comments", {"id": secrets.token_hex(8), "body": body, "businessId": c["id"], "userId": user["id"],
                               "unitId": user.get("unitId") or "", "parentId": req.params.get("parentId"), "commentImages": [],
                               "createAt": time.strftime("%Y-%m-%d %H:%M:%S"), "modifyAt": int(time.time() * 1000)})
    return old_reply(True, "评论成功")


def old_study_operation(kind, add, content="studycontents"):
    def answer(req):
        user, c = old_study_content(req, content)
        oid = "%s:%s:%s" % (user["id"], kind, c["id"])
        if add:
            req.store.put("operations", {"id": oid, "userId": user["id"], "type": kind, "businessId": c["id"],
                                         "createAt": time.strftime("%Y-%m-%d %H:%M:%S")})
        elif req.store.get("operations", oid):
            req.store.delete("operations", oid)
        else:
            return old_reply(False, msg="尚未点赞" if kind == "10150014" else "尚未收藏")
        return old_reply(True, "操作成功")
    return answer


for _name, _kind, _add in (("insertCommentSupporter", "10150014", True), ("delCommentSupporter", "10150014", False),
                           ("insertActivityCollection", "10150015", True), ("delCommentCollection", "10150015", False)):
    route("POST", r"mobile/v1/studyCustomController/%s\.lm" % _name, auth=False)(old_study_operation(_kind, _add))


# the older way: the older Q&A home page (user by uuid), a question asked (*.lm), the asker's page of it

def qa_list_html(req, rows):
    return "".join("<li>%s（%s）</li>" % (html.escape(q["question"]), html.escape(question_view(req, q)["userName"])) for q in rows)


@route("GET", r"qa/index/?", auth=False)
def old_qa_home(req):
    if not token_user(req, "uuid"):
        return page_html("登录已失效", "<p>登录已失效，请重新登录</p>")
    rows = sorted(req.store.find("questions"), key=lambda q: q["createTime"], reverse=True)
    return page_html("问答社区", "<h1>问答社区</h1><ul id=\"questions\">%s</ul>" % qa_list_html(req, rows))


@route("GET", r"qa/audit-detail/?", auth=False)
def old_qa_audit(req):
    user = token_user(req, "uuid")
    q = req.store.get("questions", req.params.get("qid") or "-")
    if not user or not q or q["userId"] != user["id"]:
        return page_html("问题不存在", "<p>问题不存在</p>")
    return page_html("问题审核中", "<h1>%s</h1><p>%s</p><p>审核中</p>" % (html.escape(q["question"]), html.escape(q["description"])))


@route("POST", r"mobile/v1/addQuestion\.lm", auth=False)
def old_question_new(req):
    p = req.params
    images = p.get("imgPaths") or []
    return put_question(req, old_user(req), p.get("title"), p.get("content"), [images] if isinstance(images, str) else images, p.get("anonymous"))


@route("POST", r"mobile/v1/getQASearchList\.lm", auth=False)
def old_qa_search(req):
    old_user(req)
    return ok({"list": page_of(qa_rows(req, req.params.get("keyword")), req.params)["records"]})
