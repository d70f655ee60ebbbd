# ---- a meeting's minutes exported as a file (会议记录's 下载): its address, then the file ----

@route("GET", r"saas/ua/api/unitactivity/ua-meeting-type-record/(?P<type>\d+)/meeting-minutes/export")
def minutes_export(req):
    """The address of the minutes' file: type 1 a Word file, else a PDF; only a meeting whose minutes were written."""
    m = mt_live(req.store, req.params.get("meetingIds"))
    if not m:
        return fail("该活动不存在或已删除")
    if not any(r.get("meetingRecordId") for r in mr_records(req, m)):
        return fail("该活动还没有会议记录")
    return ok("http://%s/exports/minutes/%s.%s" % (req.host, m["id"], "doc" if req.path["type"] == "1" else "pdf"))


@route("GET", r"exports/minutes/(?P<id>\d+)\.(?P<ext>doc|pdf)", auth=False)
def minutes_file(req):
    """The minutes as text; it comes after a file host's transfer time (a few seconds), as a real export does."""
    m = mt_live(req.store, req.path["id"])
    if not m:
        raise Reply(404, {"error": "not_found", "error_description": "文件不存在"})
    time.sleep(3)
    return "\n".join("%s %s %s" % (r["meetingTitle"], r.get("mainName") or "", r.get("recordContent") or "") for r in mr_records(req, m))
