#!/usr/bin/env python3
"""Stand-in for Yandex Disk's REST API (v1), the calls YandexDiskStorage makes: an upload link
(resources/upload) and the upload to it, a download link (resources/download) and the download,
the listing of a folder (resources) and the deletion of a resource. Each OAuth token is an account
of its own, whose disk starts from seed/disk.json (its files, its size and the app's folder, which
"app:/" names); the state lives in memory while the server runs. Errors come as Disk's JSON error
bodies (401 without a token, 404 for a missing resource, 409 for an upload over a file without
overwrite, 507 past the disk's size).

    python3 stubs/yandex-disk/server.py --port 8083
"""
import argparse
import gzip
import itertools
import json
import mimetypes
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

SEED = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed", "disk.json")))
LOCK = threading.Lock()
IDS = itertools.count(1)
DISKS = {}      # token -> {path: file}
UPLOADS = {}    # upload id -> {token, path}
DOWNLOADS = {}  # download key -> {token, path}


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%S+00:00", time.gmtime())


def disk_of(token):
    disk = DISKS.get(token)
    if disk is None:
        disk = {f["path"]: {"data": f["content"].encode(), "mimeType": f["mimeType"], "created": now()} for f in SEED["files"]}
        DISKS[token] = disk
    return disk


def full_path(path):
    """The disk path a request names: app:/X is X in the app's folder; a bare path is on the disk."""
    app = SEED["appFolder"]
    if path.startswith("app:/"):
        return (app + "/" + path[len("app:/"):]).rstrip("/")
    if not path.startswith("disk:/"):
        path = "disk:/" + path.lstrip("/")
    return path.rstrip("/") if path != "disk:/" else path


def is_dir(disk, path):
    return path == "disk:/" or path == SEED["appFolder"] or any(p.startswith(path + "/") for p in disk)


def item(path, f):
    return {"name": path.rsplit("/", 1)[-1], "path": path, "type": "file", "mime_type": f["mimeType"],
            "size": len(f["data"]), "created": f["created"], "modified": f["created"]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def reply(self, status, body=None, raw=None, content_type=None):
        data = raw if raw is not None else (json.dumps(body, ensure_ascii=False).encode() if body is not None else b"")
        self.send_response(status)
        if body is not None:
            self.send_header("Content-Type", "application/json; charset=utf-8")
        elif content_type:
            self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        print("%s %s -> %d" % (self.command, self.path, status), flush=True)

    def error(self, status, error, description):
        self.reply(status, {"message": description, "description": description, "error": error})

    def body(self):
        """The request's body, sent with a length or in chunks, gzipped or plain."""
        data = self.raw_body()
        return gzip.decompress(data) if self.headers.get("Content-Encoding") == "gzip" else data

    def raw_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", ""):
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def link(self, kind, key, method):
        return {"href": "http://%s/_%s/%s" % (self.headers.get("Host"), kind, key), "method": method, "templated": False}

    def handle_any(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        data = self.body()
        with LOCK:
            # The upload and download links are signed by their keys and carry no token.
            if url.path.startswith("/_upload/") and self.command == "PUT":
                up = UPLOADS.pop(url.path[len("/_upload/"):], None)
                if up is None:
                    return self.error(404, "DiskNotFoundError", "Upload link not found.")
                disk = disk_of(up["token"])
                used = sum(len(f["data"]) for p, f in disk.items() if p != up["path"])
                if used + len(data) > SEED["totalSpace"]:
                    return self.error(507, "DiskStorageQuotaExhaustedError", "Not enough free space on the disk.")
                disk[up["path"]] = {"data": data, "created": now(),
                                    "mimeType": mimetypes.guess_type(up["path"])[0] or "application/octet-stream"}
                print("stored %s (%d bytes) for %s" % (up["path"], len(data), up["token"]), flush=True)
                return self.reply(201)
            if url.path.startswith("/_download/") and self.command == "GET":
                down = DOWNLOADS.get(url.path[len("/_download/"):])
                f = down and disk_of(down["token"]).get(down["path"])
                if not f:
                    return self.error(404, "DiskNotFoundError", "Resource not found.")
                return self.reply(200, raw=f["data"], content_type=f["mimeType"])

            auth = self.headers.get("Authorization", "")
            token = auth[len("OAuth "):].strip() if auth.startswith("OAuth ") else ""
            if not token:
                return self.error(401, "UnauthorizedError", "Unauthorized")
            disk = disk_of(token)
            if "path" not in query:
                return self.error(400, "FieldValidationError", "Error validating field \"path\": This field is required.")
            path = full_path(query["path"])

            if url.path == "/v1/disk/resources/upload" and self.command == "GET":
                if path in disk and query.get("overwrite", "false") != "true":
                    return self.error(409, "DiskResourceAlreadyExistsError", "Resource \"%s\" already exists." % path)
                key = "u%06d" % next(IDS)
                UPLOADS[key] = {"token": token, "path": path}
                return self.reply(200, dict(self.link("upload", key, "PUT"), operation_id=key))
            if url.path == "/v1/disk/resources/download" and self.command == "GET":
                if path not in disk:
                    return self.error(404, "DiskNotFoundError", "Resource not found.")
                key = "d%06d/%s" % (next(IDS), quote(path.rsplit("/", 1)[-1]))
                DOWNLOADS[key] = {"token": token, "path": path}
                return self.reply(200, self.link("download", key, "GET"))
            if url.path == "/v1/disk/resources" and self.command == "GET":
                if path in disk:
                    return self.reply(200, item(path, disk[path]))
                if not is_dir(disk, path):
                    return self.error(404, "DiskNotFoundError", "Resource not found.")
                children = sorted({path.rstrip("/") + "/" + p[len(path.rstrip("/")) + 1:].split("/", 1)[0]
                                   for p in disk if p.startswith(path.rstrip("/") + "/")})
                items = [item(c, disk[c]) if c in disk else {"name": c.rsplit("/", 1)[-1], "path": c, "type": "dir"}
                         for c in children]
                limit, offset = int(query.get("limit", 20)), int(query.get("offset", 0))
                return self.reply(200, {"name": path.rsplit("/", 1)[-1] or "disk", "path": path, "type": "dir",
                                        "_embedded": {"items": items[offset:offset + limit], "path": path,
                                                      "limit": limit, "offset": offset, "total": len(items)}})
            if url.path == "/v1/disk/resources" and self.command == "DELETE":
                doomed = [p for p in disk if p == path or p.startswith(path + "/")]
                if not doomed:
                    return self.error(404, "DiskNotFoundError", "Resource not found.")
                for p in doomed:
                    del disk[p]
                return self.reply(204)
            return self.error(404, "NotFoundError", "Not Found")

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8083)
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("yandex-disk stand-in on 127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
