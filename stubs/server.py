#!/usr/bin/env python3
"""Stand-in for the servers the app calls (see stubs/hosts), all on 127.0.0.1:80.

GET /1M.iso  1 MiB file for the mobile download test
GET /        a page of some tens of KB for the Wi-Fi download test
POST /       reads the upload or the form and answers 200
GET /json    the caller's address looked up in ip-ranges.csv; no row gives status "fail"

Every transfer is paced to --rate bytes a second (1,000,000 by default), like a real link, so that
the rates the app measures come from the bytes moved and the time taken.
"""
import argparse
import csv
import ipaddress
import json
import os
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
BLOCK = 16 * 1024


def load_ranges():
    with open(os.path.join(HERE, 'ip-ranges.csv'), newline='') as f:
        return [dict(row) for row in csv.DictReader(line for line in f if not line.startswith('#'))]


def lookup(address, ranges):
    ip = int(ipaddress.ip_address(address))
    for row in ranges:
        if int(ipaddress.ip_address(row['start'])) <= ip <= int(ipaddress.ip_address(row['end'])):
            answer = {'status': 'success'}
            answer.update({k: v for k, v in row.items() if k not in ('start', 'end')})
            answer['lat'] = float(answer['lat'])
            answer['lon'] = float(answer['lon'])
            answer['query'] = address
            return answer
    return {'status': 'fail', 'message': 'no range for this address', 'query': address}


def page():
    line = '<p>Stand-in page for the download test: %05d</p>\n'
    return ('<html><body>\n' + ''.join(line % i for i in range(800)) + '</body></html>\n').encode()


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    rate = 1000000
    ranges = []
    iso = bytes(i % 251 for i in range(1024 * 1024))
    html = page()

    def paced_write(self, data):
        start = time.monotonic()
        for offset in range(0, len(data), BLOCK):
            self.wfile.write(data[offset:offset + BLOCK])
            self.pace(start, offset + BLOCK)

    def pace(self, start, done):
        ahead = done / self.rate - (time.monotonic() - start)
        if ahead > 0:
            time.sleep(ahead)

    def answer(self, body, content_type='application/octet-stream'):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.send_header('Connection', 'close')
        self.end_headers()
        self.close_connection = True
        self.paced_write(body)

    def do_GET(self):
        if self.path == '/1M.iso':
            self.answer(self.iso)
        elif self.path == '/json':
            self.answer(json.dumps(lookup(self.client_address[0], self.ranges)).encode(), 'application/json')
        elif self.path == '/':
            self.answer(self.html, 'text/html')
        else:
            self.send_error(404)

    def do_POST(self):
        left = int(self.headers.get('Content-Length', 0))
        start, done = time.monotonic(), 0
        while done < left:
            chunk = self.rfile.read(min(BLOCK, left - done))
            if not chunk:
                break
            done += len(chunk)
            self.pace(start, done)
        self.answer(('received %d bytes\n' % done).encode(), 'text/plain')

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=80)
    parser.add_argument('--rate', type=int, default=1000000)
    args = parser.parse_args()
    Handler.rate = args.rate
    Handler.ranges = load_ranges()
    ThreadingHTTPServer.allow_reuse_address = True
    ThreadingHTTPServer(('127.0.0.1', args.port), Handler).serve_forever()


if __name__ == '__main__':
    main()
