#!/usr/bin/env python3
"""Stand-in for the account SDK's sign-in service (the server that ru.evtatia.sdk.auth.api calls).

A plain sign-in service, Python standard library only. It keeps its state in memory while it runs,
starting from seed/accounts.json. A sign-in process starts, takes the phone, login or email of a seeded account; the
service makes a code for its phone and prints it ("CODE <processId> <code>"); the right code finishes the
process with an access token for the account (or goes on to its second factor, two_fa.py), a wrong one is refused (3 tries), an old process
expires. A signed-in account can look at and accept or decline the sign-in of another device (QR approval).
Usage: server.py --port 8086 (listens on 127.0.0.1).
"""
import argparse, datetime, json, os, random, re, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "seed", "accounts.json"), encoding="utf-8") as f:
    ACCOUNTS = json.load(f)

PROCESSES = {}  # processId -> {"account", "code", "attempts", "expires", "done"}
TOKENS = {}     # access token -> account
SIGN_INS = {}   # processId of another device's sign-in -> {"ipAddress", "application", "accepted"}
SECRET_LENGTH, MAX_ATTEMPTS, LIFETIME = 6, 3, datetime.timedelta(minutes=10)
RESEND_AFTER = datetime.timedelta(seconds=60)

def now():
    return datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0)

def digits(phone):
    return re.sub(r"\D", "", phone or "")

def new_code(pid):
    PROCESSES[pid]["code"] = "".join(random.choice("0123456789") for _ in range(SECRET_LENGTH))
    PROCESSES[pid]["attempts"] = 0
    PROCESSES[pid]["sent"] = now()
    print("CODE %s %s" % (pid, PROCESSES[pid]["code"]), flush=True)

def confirm_step(pid, process):
    return {"processId": pid, "step": "CONFIRM_PHONE", "phone": process["account"]["phone"],
            "secretLength": SECRET_LENGTH, "expireAt": process["expires"].isoformat(),
            "nextResendFrom": (process["sent"] + RESEND_AFTER).isoformat()}

class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        print("%s %s" % (self.command, fmt % args), flush=True)

    def account(self):
        token = (self.headers.get("Authorization") or "").removeprefix("Bearer ").strip()
        return TOKENS.get(token)

    def do_GET(self):
        path = self.path.split("?")[0].strip("/")
        if path == "auth/v1/time":
            return self.answer(200, {"now": now().isoformat()})
        account = self.account()
        if account is None:
            return self.answer(401, {"error": "UNAUTHORIZED"})
        if path == "auth/v1/account":
            return self.answer(200, account)
        m = re.fullmatch(r"auth/v1/sign-in/([^/]+)", path)
        if m and m.group(1) in SIGN_INS:
            s = SIGN_INS[m.group(1)]
            return self.answer(200, {"ipAddress": s["ipAddress"], "application": s["application"]})
        return self.answer(404, {"error": "NOT_FOUND"})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return self.answer(400, {"error": "BAD_JSON"})
        path = self.path.split("?")[0].strip("/")
        if path == "auth/v1/login":
            pid = str(uuid.uuid4())
            PROCESSES[pid] = {"account": None, "expires": now() + LIFETIME, "done": False}
            return self.answer(200, {"processId": pid, "step": "ENTER_PHONE", "expireAt": PROCESSES[pid]["expires"].isoformat()})
        m = re.fullmatch(r"auth/v1/login/([^/]+)/identifier", path)
        if m and m.group(1) in PROCESSES and not PROCESSES[m.group(1)]["done"]:
            value = str(body.get("value") or "")
            account = next((a for a in ACCOUNTS if value.lower() in (a["login"], a["email"])
                            or digits(value) and digits(a["phone"]) == digits(value)), None)
            if account is None:
                return self.answer(400, {"error": "ACCOUNT_NOT_FOUND"})
            PROCESSES[m.group(1)]["account"] = account
            new_code(m.group(1))
            return self.answer(200, confirm_step(m.group(1), PROCESSES[m.group(1)]))
        m = re.fullmatch(r"auth/v1/login/([^/]+)/(confirm|resend)", path)
        if m:
            pid, process = m.group(1), PROCESSES.get(m.group(1))
            if process is None or process["done"] or process["account"] is None:
                return self.answer(404, {"error": "NO_PROCESS"})
            if now() > process["expires"]:
                return self.answer(400, {"error": "PROCESS_EXPIRED"})
            if m.group(2) == "resend":
                if now() < process["sent"] + RESEND_AFTER:
                    return self.answer(400, {"error": "TOO_FREQUENTLY", "nextResendFrom": (process["sent"] + RESEND_AFTER).isoformat()})
                new_code(pid)
                return self.answer(200, confirm_step(pid, process))
            if process["attempts"] >= MAX_ATTEMPTS:
                return self.answer(400, {"error": "ATTEMPTS_EXCEEDED"})
            if str(body.get("code")) != process["code"]:
                process["attempts"] += 1
                return self.answer(400, {"error": "INVALID_SECRET", "attemptsLeft": MAX_ATTEMPTS - process["attempts"]})
            if sys.modules["two_fa"].after_phone_code(self, pid, process):  # the account needs a second factor
                return
            process["done"] = True
            token = uuid.uuid4().hex
            TOKENS[token] = process["account"]
            return self.answer(200, {"processId": pid, "step": "SUCCESS", "accessToken": token, "account": process["account"]})
        if path == "auth/v1/sign-in":
            # Another device asks to sign in (it shows the process id as a QR code).
            pid = str(uuid.uuid4())
            SIGN_INS[pid] = {"ipAddress": self.client_address[0], "application": body.get("application"), "accepted": False}
            print("SIGN-IN %s" % pid, flush=True)
            return self.answer(200, {"processId": pid})
        m = re.fullmatch(r"auth/v1/sign-in/([^/]+)/accept", path)
        if m:
            if self.account() is None:
                return self.answer(401, {"error": "UNAUTHORIZED"})
            if m.group(1) not in SIGN_INS or SIGN_INS[m.group(1)]["accepted"] or SIGN_INS[m.group(1)].get("declined"):
                return self.answer(400, {"error": "RULES_VIOLATION"})
            SIGN_INS[m.group(1)]["accepted"] = True
            print("ACCEPTED %s" % m.group(1), flush=True)
            return self.answer(200, {})
        m = re.fullmatch(r"auth/v1/sign-in/([^/]+)/decline", path)
        if m:
            # The signed-in account turns the other device's sign-in down (QrAuthDeclineWorker).
            if self.account() is None:
                return self.answer(401, {"error": "UNAUTHORIZED"})
            if m.group(1) not in SIGN_INS or SIGN_INS[m.group(1)]["accepted"] or SIGN_INS[m.group(1)].get("declined"):
                return self.answer(400, {"error": "RULES_VIOLATION"})
            SIGN_INS[m.group(1)]["declined"] = True
            print("DECLINED %s" % m.group(1), flush=True)
            return self.answer(200, {})
        return self.answer(404, {"error": "NOT_FOUND"})

__import__("two_fa").install(Handler, PROCESSES)  # the two-factor calls (two_fa.py)

if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8086)
    port = parser.parse_args().port
    print("account stand-in on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
