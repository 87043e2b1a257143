"""The account stand-in's two-factor part (what the account SDK's two_fa screens call), for server.py.

A sign-in process whose account is known (its identifier was entered) may be confirmed with a second
factor. GET auth/context/<processId> tells the ways the account can take (seed/two_fa.json's order:
SMS and a phone call need the account's phone, e-mail its address). POST auth/session/<processId>
{"sessionType"} starts a session: a code is made and printed ("TWO_FA <processId> <TYPE> <code>"; a
call's code is the last digits of the calling number), and a new session can't be had before the
seed's resendAfterSeconds ("TOO_EARLY" with retryAfter); a test's own POST _test/two-fa/<processId>
{"resendAfterSeconds"} sets that wait for the process's next sessions. POST auth/session/<processId>/check
{"secret"} checks it: a wrong code costs a try ("INVALID_SECRET" with attemptsLeft), none left is
"ATTEMPTS_EXCEEDED", the right one confirms the process ("TWO_FA_CONFIRMED <processId>").
An account of seed/two_fa.json's requiredFor (uids) signs in only with a second factor: once its phone code
has passed (server.py's confirm), the process does not finish but asks for the phone again (the step ENTER_PHONE
with the seed's countryCallingCodes); the account's own phone sent then answers the step REQUIRE_2FA_PHONE
("REQUIRE_2FA <processId>"; no phone code is sent, and the process's phone code calls are refused with
TWO_FA_REQUIRED; another phone is refused with PHONE_MISMATCH), and POST auth/v1/login/<processId>/second-factor
finishes the process with an access token once the second factor has passed.
server.py installs it on its handler: two_fa.install(Handler, PROCESSES).
"""
import datetime, io, json, os, random, re, sys, uuid

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed", "two_fa.json"), encoding="utf-8") as f:
    SEED = json.load(f)
ROUTES = re.compile(r"auth/(context|session)/([^/]+)(/check)?|_test/two-fa/([^/]+)")


def now():
    return datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0)


def available(account):
    needs = {"SMS": "phone", "PHONE_CALL": "phone", "EMAIL": "email"}
    return [t for t in SEED["sessionTypes"] if account.get(needs[t])]


def route(handler, processes, method, path):
    """Answers a two-factor call; False when the path is not one."""
    m = ROUTES.fullmatch(path)
    if not m or (m.group(1) == "context") != (method == "GET") or (m.group(1) == "context" and m.group(3)):
        return False
    body = {}
    if method == "POST":
        try:
            body = json.loads(handler.rfile.read(int(handler.headers.get("Content-Length") or 0)) or b"{}")
        except ValueError:
            handler.answer(400, {"error": "BAD_JSON"})
            return True
    pid = m.group(2) or m.group(4)
    process = processes.get(pid)
    if process is None or process.get("account") is None:
        handler.answer(404, {"error": "NO_PROCESS", "description": "No such sign-in process"})
        return True
    types = available(process["account"])
    if m.group(4):
        process["resendAfterSeconds"] = int(body.get("resendAfterSeconds") or 0)
        handler.answer(200, {"processId": pid, "resendAfterSeconds": process["resendAfterSeconds"]})
    elif m.group(1) == "context":
        handler.answer(200, {"processId": pid, "availableSessionTypes": types})
    elif not m.group(3):
        start(handler, pid, process, types, str(body.get("sessionType") or ""))
    else:
        check(handler, pid, process, str(body.get("secret") or ""))
    return True


def start(handler, pid, process, types, kind):
    if kind not in types:
        return handler.answer(400, {"error": "SESSION_TYPE_UNAVAILABLE", "description": "This way of confirming is not available"})
    session = process.get("twoFa")
    if session and now() < session["nextFrom"]:
        wait = int((session["nextFrom"] - now()).total_seconds()) + 1
        return handler.answer(429, {"error": "TOO_EARLY", "description": "A new code can't be sent yet", "retryAfter": wait})
    length = SEED["codeLength"][kind]
    if kind == "PHONE_CALL":
        number = "+7" + "".join(random.choice("0123456789") for _ in range(10))
        code = number[-length:]
        print("CALL %s %s" % (pid, number), flush=True)
    else:
        code = "".join(random.choice("0123456789") for _ in range(length))
    session = {"type": kind, "code": code, "attemptsLeft": SEED["attempts"],
               "nextFrom": now() + datetime.timedelta(seconds=process.get("resendAfterSeconds", SEED["resendAfterSeconds"]))}
    process["twoFa"] = session
    print("TWO_FA %s %s %s" % (pid, kind, code), flush=True)
    handler.answer(200, {"sessionType": kind, "codeLength": length, "attemptsLeft": session["attemptsLeft"],
                         "nextSessionFrom": session["nextFrom"].isoformat()})


def check(handler, pid, process, secret):
    session = process.get("twoFa")
    if session is None:
        return handler.answer(400, {"error": "NO_SESSION", "description": "No code was sent"})
    if session["attemptsLeft"] <= 0:
        return handler.answer(400, {"error": "ATTEMPTS_EXCEEDED", "description": "No tries left: ask for a new code"})
    if secret != session["code"]:
        session["attemptsLeft"] -= 1
        return handler.answer(400, {"error": "INVALID_SECRET", "description": "Wrong code", "attemptsLeft": session["attemptsLeft"]})
    process["twoFaConfirmed"] = True
    print("TWO_FA_CONFIRMED %s" % pid, flush=True)
    handler.answer(200, {"status": "CONFIRMED"})


LOGIN = re.compile(r"auth/v1/login/([^/]+)/(identifier|second-factor|confirm|resend)")


def login_step(handler, processes, path):
    """Answers a sign-in call of an account that needs a second factor; False when it is none."""
    m = LOGIN.fullmatch(path)
    process = processes.get(m.group(1)) if m else None
    if process is None or process["done"]:
        return False
    server = sys.modules[type(handler).__module__]  # server.py: its accounts, tokens and phone digits
    if m.group(2) == "identifier":
        raw = handler.rfile.read(int(handler.headers.get("Content-Length") or 0))
        handler.rfile = io.BytesIO(raw)  # server.py reads the body again when the account is not ours
        try:
            value = str(json.loads(raw or b"{}").get("value") or "")
        except ValueError:
            return False
        account = next((a for a in server.ACCOUNTS if value.lower() in (a["login"], a["email"])
                        or server.digits(value) and server.digits(a["phone"]) == server.digits(value)), None)
        if not process.get("phoneConfirmed"):
            return False
        if account is not process["account"]:
            handler.answer(400, {"error": "PHONE_MISMATCH"})
            return True
        process.update(secondFactor=True)
        print("REQUIRE_2FA %s" % m.group(1), flush=True)
        handler.answer(200, {"processId": m.group(1), "step": "REQUIRE_2FA_PHONE", "authProcessId": m.group(1),
                             "expireAt": process["expires"].isoformat()})
        return True
    if not process.get("secondFactor"):
        if m.group(2) != "second-factor":
            return False
        handler.answer(400, {"error": "NO_SECOND_FACTOR"})
        return True
    if now() > process["expires"]:
        handler.answer(400, {"error": "PROCESS_EXPIRED"})
    elif m.group(2) != "second-factor" or not process.get("twoFaConfirmed"):
        handler.answer(400, {"error": "TWO_FA_REQUIRED"})
    else:
        process["done"] = True
        token = uuid.uuid4().hex
        server.TOKENS[token] = process["account"]
        handler.answer(200, {"processId": m.group(1), "step": "SUCCESS", "accessToken": token, "account": process["account"]})
    return True


def after_phone_code(handler, pid, process):
    """Answers a right phone code of an account that needs a second factor (server.py's confirm); False for others."""
    if process["account"]["uid"] not in SEED["requiredFor"]:
        return False
    process["phoneConfirmed"] = True
    handler.answer(200, {"processId": pid, "step": "ENTER_PHONE", "expireAt": process["expires"].isoformat(),
                         "countryCallingCodes": SEED["countryCallingCodes"]})
    return True


def install(handler_class, processes):
    """Lets handler_class answer the two-factor calls before its own."""
    for method in ("GET", "POST"):
        own = getattr(handler_class, "do_" + method)

        def do(self, own=own, method=method):
            path = self.path.split("?")[0].strip("/")
            if not route(self, processes, method, path) and not (method == "POST" and login_step(self, processes, path)):
                own(self)
        setattr(handler_class, "do_" + method, do)
