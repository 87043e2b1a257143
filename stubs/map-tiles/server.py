#!/usr/bin/env python3
"""Stand-in for the map's base tile servers (the tile servers of the map types the map settings offer).

Answers every GET with a small PNG tile of one plain colour (nothing else is drawn): the colour is that
of the base layer the path's first segment names (e.g. /googlehybrid/12/2470/1270.png), as
seed/layers.json gives it, so that switching the base layer shows. Prints one line per request:
"tile LAYER PATH". Python 3 standard library only; listens on 127.0.0.1.
"""
import argparse
import json
import os
import struct
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

SIZE = 256
HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "seed", "layers.json")) as f:
    COLOURS = {k: v for k, v in json.load(f).items() if not k.startswith("_")}
TILES = {}  # the PNG of each colour, made once while the server runs


def chunk(kind, data):
    body = kind + data
    return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)


def plain_png(rgb):
    """A SIZE x SIZE RGB PNG filled with one colour."""
    row = b"\x00" + bytes(rgb) * SIZE
    header = struct.pack(">IIBBBBB", SIZE, SIZE, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header)
            + chunk(b"IDAT", zlib.compress(row * SIZE, 9)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        layer = path.strip("/").split("/")[0].lower()
        rgb = tuple(COLOURS.get(layer, COLOURS["other"]))
        png = TILES.get(rgb) or TILES.setdefault(rgb, plain_png(rgb))
        print("tile %s %s" % (layer, self.path), flush=True)
        self.send_response(200)
        self.send_header("Content-Type", "image/png")
        self.send_header("Content-Length", str(len(png)))
        self.end_headers()
        self.wfile.write(png)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8081)
    port = parser.parse_args().port
    print("map-tiles listening on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
