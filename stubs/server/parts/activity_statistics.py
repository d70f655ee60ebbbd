# 三会一课 → 统计: the meetings held, counted per unit of the user's scope and per month, and a
# unit's own and whole counts. Run inside server.py's module (route, ok, page_of, units_under,
# mt_published ... at hand).


def st_meetings(store, unit_id, year_month):
    """The unit's published meetings, of the month "yyyy-M" when one is given."""
    rows = [m for m in mt_published(store) if m["unitId"] == unit_id]
    if year_month:
        year, month = (int(x) for x in str(year_month).split("-"))
        rows = [m for m in rows if m["startTime"][:7] == "%04d-%02d" % (year, month)]
    return rows


def st_rows(req):
    """One row per unit of the scope (the unit sent and those below it) whose name holds unitName."""
    p = req.params
    scope = units_under(req.store, str(p.get("unitId") or req.user.get("unitId") or ""))
    return [{"unitId": u["id"], "unitName": u["name"], "activityNo": len(st_meetings(req.store, u["id"], p.get("yearMonth")))}
            for u in req.store.find("units") if u["id"] in scope and (p.get("unitName") or "") in u["name"]]


@route("POST", r"saas/ua/api/unitactivity/meeting/getAcTotalV3")
def activity_totals(req):
    return ok(page_of(st_rows(req), req.params))


@route("POST", r"saas/ua/api/unitactivity/meeting/getAcTotalV3Count")
def activity_total_count(req):
    """The meetings of all the rows."""
    return ok(sum(r["activityNo"] for r in st_rows(req)))


@route("POST", r"saas/ua/api/unitactivity/meeting/getAcTotalAndPeople")
def unit_activity_count(req):
    """The unit's own meetings (activityNo) and those of it and the units below it (allActivityNo), as strings."""
    unit = str(req.params.get("unitId") or "")
    return ok({"activityNo": str(len(st_meetings(req.store, unit, None))),
               "allActivityNo": str(sum(len(st_meetings(req.store, u, None)) for u in units_under(req.store, unit)))})
